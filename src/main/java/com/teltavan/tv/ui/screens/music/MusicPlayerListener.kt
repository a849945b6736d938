/*
 * Passes ExoPlayer events to the music screen. When playback ends, it asks the view model for the
 * next track. Each play or pause change is copied into shared Compose state.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

@UnstableApi
class MusicPlayerListener(
    private val vm: MusicViewModel,
    private val isActuallyPlaying: MutableState<Boolean>
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            vm.nextTrack()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        isActuallyPlaying.value = isPlaying
    }
}
