/*
 * Builds the row renderer for a playlist's track list, wiring each row's play, download and
 * long-press save toggle to the view model.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.teltavan.tv.data.music.DeezerTrack

@Composable
internal fun PlaylistDetailItemContent(
    items: List<DeezerTrack>,
    onBg: (Color) -> Unit,
    vm: MusicViewModel,
    tracks: List<DeezerTrack>
): @Composable (LazyItemScope.(index: Int) -> Unit) {
    return { i ->
        val track = items[i]
        // The row shows a one-based number (i = 0 displays 1), while playback gets the zero-based
        // i as the start position within tracks.
        TrackListItem(
            index      = i + 1,
            track      = track,
            onBgColor  = onBg,
            onPlay     = { vm.playTrack(track, tracks, i) },
            onDownload = { vm.downloadTrack(track) },
            isSaved    = vm.isTrackSaved(track.id),
            onLongPress = { vm.toggleSaveTrack(track) },
        )
    }
}
