/*
 * Click handler holding one track; invoking it toggles whether the view model has that track
 * saved.
 */
package com.teltavan.tv.ui.screens.music

import com.teltavan.tv.data.music.DeezerTrack

internal class LikedTracksToggleSave(
    private val vm: MusicViewModel,
    private val track: DeezerTrack,
) : () -> Unit {
    override operator fun invoke() {
        vm.toggleSaveTrack(track)
    }
}
