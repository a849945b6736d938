package app.playback

import kotlin.math.abs

/** A video's frame rate as the display modes name it. */
object FrameRateUtils {
    // The rates displays switch to; NTSC rates keep their 1000/1001 form.
    private val STANDARD_RATES = floatArrayOf(23.976f, 24f, 25f, 29.97f, 30f, 47.952f, 48f, 50f, 59.94f, 60f, 100f, 119.88f, 120f)

    /** [frameRate] snapped to the nearest standard rate when it is within 0.05 fps of one, else as it is. */
    fun normalize(frameRate: Float): Float {
        val nearest = STANDARD_RATES.minByOrNull { abs(it - frameRate) } ?: return frameRate
        return if (abs(nearest - frameRate) <= 0.05f) nearest else frameRate
    }
}
