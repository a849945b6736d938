/*
 * Ends a Compose disposable effect by detaching the listener from the ExoPlayer, then releasing
 * the player.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

@UnstableApi
class MusicPlayerDisposable(
    private val player: ExoPlayer,
    private val listener: MusicPlayerListener
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
        player.release()
    }
}
