/*
 * Holds two suspend routines for the home screen. watchArtwork is a one-shot delayed check that
 * swaps the hero artwork only if the selection is still the one seen before the wait. collectStats
 * first waits for the player to become ready, for at most 30 seconds. It then fills in a missing
 * video size from the content length and loops once per second, building PlaybackStats and storing
 * what HistorySaver returns in indexState. The loop has no exit and ends only when its coroutine
 * is cancelled.
 */
package app.home

import androidx.media3.common.Player
import app.background.HistorySaver
import app.domain.event.FetchContentLengthLambda
import app.player.PlaybackStats
import app.player.PlayerViewModel
import app.player.StatsSink
import androidx.compose.foundation.lazy.LazyListState
import app.state.MutableLongState
import app.state.MutableState
import app.state.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class PlayerStatsCollector {

    suspend fun watchArtwork(
        controller: LazyListState,
        clock: MutableLongState,
        startedAtMillis: MutableLongState,
        artworkState: MutableState<HeroPreview?>,
        titleSource: State<String?>,
        state: MutableState<HeroCarouselRow?>,
        indexState: MutableState<Int>,
    ) {
        val connectivity = controller.connectivity
        if (connectivity.isOffline()) return

        // The title is captured before the delay so it can be compared with the selection after
        // the delay.
        val currentTitle = titleSource.value ?: return
        val millis = clock.longValue
        delay(millis)

        if (connectivity.isOffline()) return
        // A newer start may move startedAtMillis forward during the wait. For example, a reset at
        // 10,000 with millis 3,000 and a check at 11,000 gives 1,000 < 3,000, so this call quits.
        if (System.currentTimeMillis() - startedAtMillis.longValue < millis) return

        val row = state.value ?: return
        val items = row.items
        val index = indexState.value
        // An out-of-range index falls back to the first item. For example, index 5 with 3 items
        // uses item 0.
        val resolvedTitle = items.getOrNull(index)?.key ?: items.firstOrNull()?.key
        if (resolvedTitle != currentTitle) return

        val preview = items.getOrNull(index)?.heroPreview ?: items.firstOrNull()?.heroPreview
        // Skips the write when the preview is equal, which avoids a redundant state change.
        if (preview != null && artworkState.value != preview) {
            artworkState.value = preview
        }
    }

    suspend fun collectStats(
        service: PlayerViewModel,
        durationState: MutableState<Long?>,
        sink: StatsSink,
        indexState: MutableState<List<Any?>>,
    ) {
        val playerState = service.playerState
        var waitedMillis = 0L

        // Wait until the player is ready, or give up after 30 seconds.
        while (true) {
            val currentPlayer = playerState.exoPlayer
            // This allows up to 120 polls of 250 ms each. A null player counts as idle.
            if ((currentPlayer?.playbackState ?: Player.STATE_IDLE) == Player.STATE_READY || waitedMillis >= 30000L) break
            delay(250L)
            waitedMillis += 250L
        }

        delay(2000L)

        if (playerState.videoSizeBytes == null) {
            val resolvedUrl = playerState.resolvedUrl
            if (resolvedUrl.isNotBlank()) {
                val contentLength = withContext(Dispatchers.IO) {
                    FetchContentLengthLambda(resolvedUrl, playerState.responseHeaders)()
                }
                // A non-positive length is treated as unknown. The stored value later fills
                // videoSizeBytes when the player state has none.
                val fetchedSize = if (contentLength <= 0L) null else contentLength
                durationState.value = fetchedSize
            }
        }

        while (true) {
            val currentPlayer = playerState.exoPlayer
            val playbackStats = if (currentPlayer != null) {
                // If the buffered position trails the current position, the result is clamped to
                // 0.
                val bufferedMs = (currentPlayer.bufferedPosition - currentPlayer.currentPosition).coerceAtLeast(0L)
                // A value of -1 marks an unknown bitrate. runCatching stops a throwing getter from
                // ending the loop.
                val videoBitrate = runCatching { currentPlayer.videoFormat?.bitrate }.getOrNull() ?: -1
                val audioBitrate = runCatching { currentPlayer.audioFormat?.bitrate }.getOrNull() ?: -1
                val durationMillis = runCatching { currentPlayer.duration }.getOrNull() ?: -1L
                val droppedFrames = runCatching { currentPlayer.videoDecoderCounters?.droppedBufferCount }.getOrNull() ?: 0
                PlaybackStats(
                    bufferedMs = bufferedMs,
                    videoBitrate = videoBitrate,
                    audioBitrate = audioBitrate,
                    durationMs = durationMillis,
                    droppedFrames = droppedFrames,
                    videoSizeBytes = playerState.videoSizeBytes ?: durationState.value,
                )
            } else {
                // HistorySaver still receives null stats on each tick while there is no player.
                null
            }

            indexState.value = withContext(Dispatchers.IO) {
                HistorySaver(22, sink, playbackStats)()
            }
            // The delay sets the one-second period and is the point where cancellation stops the
            // loop.
            delay(1000L)
        }
    }
}
