/*
 * Click handler holding one track; invoking it asks the view model to offer adding that track to a
 * playlist.
 */
package com.teltavan.tv.ui.screens.music

import com.teltavan.tv.data.music.DeezerTrack

internal class LikedTracksAddToPlaylist(
    private val vm: MusicViewModel,
    private val track: DeezerTrack,
) : () -> Unit {
    override operator fun invoke() {
        vm.showAddToPlaylist(track)
    }
}
