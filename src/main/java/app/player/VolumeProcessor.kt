/*
 * Scales 16-bit integer or float PCM samples by a linear gain inside the Media3 audio pipeline.
 * onConfigure accepts only those two encodings, and isActive also requires enabled to be nonzero.
 * The volatile fields make changes written from other threads visible here. Each queueInput call
 * fills a new output buffer the size of the input, then flips it for the next stage.
 */
package app.player

import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor.AudioFormat
import androidx.media3.common.audio.BaseAudioProcessor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * ExoPlayer [androidx.media3.common.audio.AudioProcessor] that applies a linear gain to PCM audio.
 * Samples are scaled in-pipeline and clamped to the valid range of their encoding.
 */
class VolumeProcessor : BaseAudioProcessor() {
    @Volatile var gain: Float = 0f
    @Volatile var enabled: Int = 0  // 0 = inactive, any other value = active

    override fun isActive(): Boolean = super.isActive() && enabled != 0

    override fun onConfigure(inputAudioFormat: AudioFormat): AudioFormat {
        // Only support 16-bit PCM and float PCM
        return when (inputAudioFormat.encoding) {
            C.ENCODING_PCM_16BIT, C.ENCODING_PCM_FLOAT -> inputAudioFormat
            else -> AudioFormat.NOT_SET  // tells player this processor is inactive
        }
    }

    override fun queueInput(inputBuffer: ByteBuffer) {
        if (!inputBuffer.hasRemaining()) return
        val out = replaceOutputBuffer(inputBuffer.remaining())
        // Read once, so the whole buffer uses one gain even if another thread changes it during
        // the call.
        val g = gain

        // Unity gain copies the bytes unchanged and skips per-sample conversion.
        if (g == 1.0f) {
            out.put(inputBuffer)
            out.flip()
            return
        }

        when (inputAudioFormat.encoding) {
            C.ENCODING_PCM_16BIT -> {
                inputBuffer.order(ByteOrder.nativeOrder())
                out.order(ByteOrder.nativeOrder())
                while (inputBuffer.remaining() >= 2) {
                    val s = inputBuffer.short.toInt()
                    // Rounded, then clamped to the 16-bit range: for example, s = 30000 with g =
                    // 1.5 gives 45000, which is stored as 32767.
                    out.putShort((s * g).roundToInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort())
                }
                // A leftover partial sample is copied through unchanged rather than dropped.
                if (inputBuffer.hasRemaining()) out.put(inputBuffer)
            }
            C.ENCODING_PCM_FLOAT -> {
                inputBuffer.order(ByteOrder.nativeOrder())
                out.order(ByteOrder.nativeOrder())
                while (inputBuffer.remaining() >= 4) {
                    val f = inputBuffer.float
                    // Clamped to [-1, 1]: for example, 0.8 with g = 2 gives 1.6, which is stored
                    // as 1.
                    out.putFloat((f * g).coerceIn(-1f, 1f))
                }
                if (inputBuffer.hasRemaining()) out.put(inputBuffer)
            }
            else -> out.put(inputBuffer)
        }
        out.flip()
    }
}
