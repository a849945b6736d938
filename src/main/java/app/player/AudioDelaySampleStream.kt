/*
 * Wraps a child SampleStream so that its audio timing is offset by a delay read from the provider
 * on every call; readiness and error checks pass straight through.
 */
package app.player

import androidx.media3.common.C
import androidx.media3.decoder.DecoderInputBuffer
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.source.SampleStream

internal class AudioDelaySampleStream(
    val childStream: SampleStream,
    private val audioDelayUsProvider: () -> Long
) : SampleStream {
    override fun isReady(): Boolean = childStream.isReady()
    override fun maybeThrowError() = childStream.maybeThrowError()
    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int {
        val result = childStream.readData(formatHolder, buffer, readFlags)
        // Only a read buffer carries a timestamp, so a delay of 200000 turns timeUs 1000000 into
        // 800000.
        if (result == C.RESULT_BUFFER_READ) buffer.timeUs -= audioDelayUsProvider()
        return result
    }
    override fun skipData(positionUs: Long): Int {
        // Skip targets move the opposite way to read timestamps, and a negative sum is clamped to
        // 0.
        val adjusted = (audioDelayUsProvider() + positionUs).coerceAtLeast(0L)
        return childStream.skipData(adjusted)
    }
}
