/*
 * Renders one row of a lazy list of tracks by taking the track at the given index. It builds the
 * row's play, add-to-playlist and remove callbacks and hands them to TrackListItem.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.media3.common.util.UnstableApi
import com.teltavan.tv.data.music.DeezerTrack

@UnstableApi
class LikedTracksItemContent(
    private val items: List<DeezerTrack>,
    private val onBg: (DeezerTrack) -> Unit,
    private val vm: MusicViewModel,
    private val state: MusicUiState,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must come from this same list, or the lookup throws.
        val track = items[index]
        // The play callback is rebuilt whenever the state or the index changes, so it never keeps
        // a stale queue position.
        val onPlay = remember(vm, track, state, index) { LikedTracksPlayTrack(vm, track, state, index) }
        val onSave = remember(vm, track) { LikedTracksAddToPlaylist(vm, track) }
        val onRemove = remember(vm, track) { LikedTracksToggleSave(vm, track) }
        // The shown number is one-based, and every row is marked as saved.
        TrackListItem(
            index = index + 1,
            track = track,
            onFocused = onBg,
            onClick = onPlay,
            onSavePlaylist = onSave,
            isSaved = true,
            onRemove = onRemove
        )
    }
}
