/*
 * Waits, then reloads the URL into an ExoPlayer after a startup error, recording the attempt.
 */
package com.teltavan.tv.ui.screens.player

import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

/** Retry stream startup after a delay. */
internal suspend fun PlayerViewModel.retryStreamStartup(
    delayMs: Long,
    exo: ExoPlayer,
    attempt: Int,
    error: PlaybackException,
    url: String,
) {
    delay(delayMs)
    // Skips the retry if the player was replaced during the delay.
    if (player != exo) return
    startupRetryCount = attempt
    Log.w(
        "PlayerViewModel",
        "Retrying stream startup attempt $attempt due to ${error.errorCodeName}"
    )
    // Stopping and clearing drops the failed item before reloading.
    exo.stop()
    exo.clearMediaItems()
    exo.setMediaItem(MediaItem.fromUri(url))
    exo.prepare()
    exo.playWhenReady = true
}
