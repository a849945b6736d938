/*
 * Cleanup for an effect that owns the player: it reports the chapter, position and duration, then
 * detaches the listener and releases the player.
 */
package com.teltavan.tv.ui.screens.audiobook

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

private class PlayerDisposeResult(
    private val player: ExoPlayer,
    private val onProgress: (Int, Long, Long) -> Unit,
    private val listener: Player.Listener,
    private val currentChapterState: MutableIntState,
) : DisposableEffectResult {
    // Saves the last position, then detaches and frees the player.
    override fun dispose() {
        val pos = player.currentPosition.coerceAtLeast(0)
        // ExoPlayer reports C.TIME_UNSET, a negative value, for an unknown duration, so the value
        // is clamped to 0.
        val dur = player.duration.coerceAtLeast(0)
        // A failing callback is ignored, so cleanup still runs.
        try {
            onProgress(currentChapterIndex(currentChapterState), pos, dur)
        } catch (_: Exception) {
        }
        player.removeListener(listener)
        player.release()
    }
}
