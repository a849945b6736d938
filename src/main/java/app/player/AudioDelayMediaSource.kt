/*
 * Wraps another media source so that every period it creates is an AudioDelayMediaPeriod, while
 * timeline updates from the child source are forwarded unchanged.
 */
package app.player

import androidx.annotation.OptIn
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.WrappingMediaSource
import androidx.media3.exoplayer.upstream.Allocator

@OptIn(UnstableApi::class)
internal class AudioDelayMediaSource(
    mediaSource: MediaSource,
    private val audioDelayUsProvider: () -> Long,
) : WrappingMediaSource(mediaSource) {
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        // The provider function itself is handed over, not a value sampled at creation time.
        return AudioDelayMediaPeriod(mediaSource.createPeriod(id, allocator, startPositionUs), audioDelayUsProvider)
    }

    override fun onChildSourceInfoRefreshed(timeline: Timeline) {
        refreshSourceInfo(timeline)
    }

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        // Only periods made by createPeriod may arrive here, because the cast unwraps the child
        // period in order to release it.
        mediaSource.releasePeriod((mediaPeriod as AudioDelayMediaPeriod).mediaPeriod)
    }
}
