/*
 * Click handler that plays its track with all saved tracks as the queue, using idx as the start
 * position in that queue.
 */
package com.teltavan.tv.ui.screens.music

import com.teltavan.tv.data.music.DeezerTrack

internal class LikedTracksPlayTrack(
    private val vm: MusicViewModel,
    private val track: DeezerTrack,
    private val state: MusicUiState,
    private val idx: Int,
) : () -> Unit {
    override operator fun invoke() {
        vm.playTrack(track, state.savedTracks, idx)
    }
}
