/*
 * Holds a display mode's width, height, refresh rate and optional status message.
 */
package app.player

data class DisplayModeInfo(
    val width: Int,
    val height: Int,
    val refreshRate: Float,
    val statusMessage: String? = null,
)
