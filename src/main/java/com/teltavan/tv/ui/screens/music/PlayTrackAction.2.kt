package com.teltavan.tv.ui.screens.music

import com.teltavan.tv.data.music.DeezerTrack

/**
 * The track, list and index are captured when this is built, so later clicks replay that same
 * selection.
 */
internal class PlayTrackAction(
    private val model: MusicViewModel,
    private val track: DeezerTrack,
    private val tracks: List<DeezerTrack>,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        model.playTrack(track, tracks, index)
    }
}
