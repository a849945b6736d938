/*
 * Wraps one view model and one track in a no-argument callback that asks model to show
 * add-to-playlist for that track.
 */
package com.teltavan.tv.ui.screens.music

import com.teltavan.tv.data.music.DeezerTrack

internal class ShowAddToPlaylistAction(
    private val model: MusicViewModel,
    private val track: DeezerTrack
) : Function0<Unit> {
    override fun invoke() {
        model.showAddToPlaylist(track)
    }
}
