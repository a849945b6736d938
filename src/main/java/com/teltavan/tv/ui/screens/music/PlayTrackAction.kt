package com.teltavan.tv.ui.screens.music

import com.teltavan.tv.data.music.DeezerTrack

/**
 * Binds the arguments so playback can be passed as a plain () -> Unit.
 * The track, list and index are captured when this is built, so later clicks replay that same
 * selection.
 */
internal class PlayTrackAction(
    private val vm: MusicViewModel,
    private val track: DeezerTrack,
    private val tracks: List<DeezerTrack>,
    private val idx: Int,
) : () -> Unit {

    override fun invoke() {
        vm.playTrack(track, tracks, idx)
    }
}
