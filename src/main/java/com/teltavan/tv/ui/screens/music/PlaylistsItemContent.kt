/*
 * Renders each playlist row, opening that playlist's detail on click, with 6 dp gaps between rows.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun PlaylistsItemContent(
    items: List<MusicPlaylist>,
    vm: MusicViewModel,
    state: MusicUiState
): @Composable (LazyItemScope.(index: Int) -> Unit) {
    return { i ->
        PlaylistListItem(items[i], vm) { vm.openPlaylistDetail(i) }
        // The check uses state.playlists rather than items; with 3 playlists, rows 0 and 1 get a
        // spacer and row 2 does not.
        if (i < state.playlists.lastIndex) Spacer(Modifier.height(6.dp))
    }
}
