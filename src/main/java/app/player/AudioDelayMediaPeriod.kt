/*
 * Wraps another MediaPeriod and forwards nearly every call to it unchanged. Only what the player
 * sees as the period and its sample streams is altered. prepare installs the wrapper as the inner
 * period's callback, so the inner period's events are re-sent upward with the wrapper as their
 * source. Track selection strips this class's AudioDelaySampleStream wrappers before calling the
 * inner period. It then wraps each resulting video stream again with audioDelayProvider, so the
 * inner period works with its own streams while the player holds the wrapped video ones.
 */
package app.player

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.LoadingInfo
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.SampleStream
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.ExoTrackSelection

@OptIn(UnstableApi::class)
class AudioDelayMediaPeriod(
    val mediaPeriod: MediaPeriod,
    val audioDelayProvider: () -> Long
) : MediaPeriod, MediaPeriod.Callback {

    /**
     * Set by prepare before the inner period is prepared; until then it is null and forwarded
     * events are dropped.
     */
    var callback: MediaPeriod.Callback? = null

    override fun continueLoading(loadingInfo: LoadingInfo): Boolean {
        return mediaPeriod.continueLoading(loadingInfo)
    }

    override fun discardBuffer(positionUs: Long, toKeyframe: Boolean) {
        mediaPeriod.discardBuffer(positionUs, toKeyframe)
    }

    override fun getAdjustedSeekPositionUs(positionUs: Long, seekParameters: SeekParameters): Long {
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters)
    }

    override fun getBufferedPositionUs(): Long {
        return mediaPeriod.bufferedPositionUs
    }

    override fun getNextLoadPositionUs(): Long {
        return mediaPeriod.nextLoadPositionUs
    }

    override fun getStreamKeys(trackSelections: MutableList<ExoTrackSelection>): MutableList<StreamKey> {
        return mediaPeriod.getStreamKeys(trackSelections)
    }

    override fun getTrackGroups(): TrackGroupArray {
        return mediaPeriod.trackGroups
    }

    override fun isLoading(): Boolean {
        return mediaPeriod.isLoading
    }

    override fun maybeThrowPrepareError() {
        mediaPeriod.maybeThrowPrepareError()
    }

    /**
     * Passes this wrapper rather than source upward, so the outer callback sees the period it
     * actually holds.
     */
    override fun onContinueLoadingRequested(source: MediaPeriod) {
        callback?.onContinueLoadingRequested(this)
    }

    override fun onPrepared(mediaPeriod: MediaPeriod) {
        callback?.onPrepared(this)
    }

    /**
     * The callback is stored first because onPrepared forwards through it; if the inner period
     * reports preparation during its own prepare call, a null callback would lose the event.
     */
    override fun prepare(callback: MediaPeriod.Callback, positionUs: Long) {
        this.callback = callback
        mediaPeriod.prepare(this, positionUs)
    }

    override fun readDiscontinuity(): Long {
        return mediaPeriod.readDiscontinuity()
    }

    override fun reevaluateBuffer(positionUs: Long) {
        mediaPeriod.reevaluateBuffer(positionUs)
    }

    override fun seekToUs(positionUs: Long): Long {
        return mediaPeriod.seekToUs(positionUs)
    }

    override fun selectTracks(
        selections: Array<out ExoTrackSelection?>,
        mayRetainStreamFlags: BooleanArray,
        streams: Array<SampleStream?>,
        streamResetFlags: BooleanArray,
        positionUs: Long
    ): Long {
        // The inner period compares incoming streams with the ones it created to decide what to
        // retain, so each wrapper is swapped for its childStream; null and unwrapped entries pass
        // through as they are.
        val unwrappedStreams = arrayOfNulls<SampleStream>(streams.size).apply {
            streams.forEachIndexed { index, stream ->
                this[index] = (stream as? AudioDelaySampleStream)?.childStream ?: stream
            }
        }

        val result = mediaPeriod.selectTracks(
            selections,
            mayRetainStreamFlags,
            unwrappedStreams,
            streamResetFlags,
            positionUs
        )

        // Re-wrap video streams, reusing an existing wrapper when it still holds the same stream
        unwrappedStreams.forEachIndexed { index, stream ->
            streams[index] = when {
                stream == null -> null
                // A selection with no format or no sample MIME type yields null here, which never
                // equals TRACK_TYPE_VIDEO, so that stream is left unwrapped.
                selections[index]?.selectedFormat?.sampleMimeType
                    ?.let(MimeTypes::getTrackType) == C.TRACK_TYPE_VIDEO -> {
                    (streams[index] as? AudioDelaySampleStream)
                        ?.takeIf { it.childStream === stream }
                        ?: AudioDelaySampleStream(stream, audioDelayProvider)
                }

                else -> stream
            }
        }

        return result
    }
}
