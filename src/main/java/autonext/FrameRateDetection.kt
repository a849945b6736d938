/*
 * A measured frame rate, its snapped value, and optional video size.
 */
package autonext

data class FrameRateDetection(
    val raw: Float,
    val snapped: Float,
    val videoWidth: Int?,
    val videoHeight: Int?
)
