/*
 * Groups durations and easings with per-state scale factors; @JvmOverloads lets Java omit the
 * trailing defaulted scales.
 */
package app.theme2

data class TeltaVanMotionTokens @JvmOverloads constructor(
    val durations: MotionDurations,
    val easings: TeltaVanMotionEasings,
    val focusScale: Float = 1.02f,
    val selectedScale: Float = 1.01f,
    val pressedScale: Float = 0.98f,
    val reducedMotionScale: Float = 1f,
)
