/*
 * Waits out the backoff, then tries to revive a stalled IPTV stream, escalating by attempt number:
 * attempts up to 2 seek to the live default position and re-prepare, 3–4 reload the media item
 * from the URL, and later ones release the player and build a new one. Before acting, it checks
 * that the same player is still current and an IPTV stream is still playing.
 */
package com.teltavan.tv.ui.screens.player

import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

internal suspend fun PlayerViewModel.recoverIptvStreamAfterBackoff(
    backoffMs: Long,
    exo: ExoPlayer,
    attempt: Int,
    url: String,
    referer: String,
) {
    delay(backoffMs)
    val current = player ?: return
    if (current !== exo) return              // player was replaced/released in the meantime
    if (!_uiState.value.isIptv) return       // no longer playing an IPTV stream
    // Clears the watchdog's buffering and position tracking so the next health check starts fresh
    // from now.
    iptvBufferingSinceMs = 0L
    iptvLastPositionMs = -1L
    iptvLastPositionAt = System.currentTimeMillis()
    iptvHealthyStreakStartMs = 0L
    try {
        when {
            attempt <= 2 -> {
                Log.i("PlayerViewModel", "IPTV recover tier 1: seekToDefault + prepare")
                exo.seekToDefaultPosition()
                exo.prepare()
                exo.playWhenReady = true
            }
            attempt <= 4 -> {
                Log.i("PlayerViewModel", "IPTV recover tier 2: full re-prepare")
                exo.stop()
                exo.clearMediaItems()
                exo.setMediaItem(MediaItem.fromUri(url))
                exo.prepare()
                exo.playWhenReady = true
            }
            else -> {
                Log.i("PlayerViewModel", "IPTV recover tier 3: rebuild player")
                stopIptvWatchdog()
                try {
                    exo.release()
                } catch (e: Exception) {
                }
                if (player === exo) player = null
                // Keeps the attempt count from before the rebuild, so later recoveries keep
                // escalating from here instead of starting over at tier 1.
                val saved = iptvRetryAttempt
                createIptvPlayer(url, referer)
                iptvRetryAttempt = saved
            }
        }
    } catch (e: Exception) {
        Log.w("PlayerViewModel", "IPTV recover attempt $attempt threw: ${e.message}")
    }
}
