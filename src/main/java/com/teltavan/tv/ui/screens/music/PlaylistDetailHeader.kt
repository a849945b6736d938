/*
 * Draws the top of a playlist detail list as a lazy list item: a title row with the playlist name
 * and track count, then a row of pill buttons. The name comes from playlist and the count from
 * tracks, but each button calls model with state.viewingPlaylistIndex rather than with playlist
 * itself. The caller must therefore pass a playlist and a state whose index point at the same
 * entry, or the buttons act on a different playlist than the one shown.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.QueueMusic
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import com.teltavan.tv.data.music.DeezerTrack

@Composable
internal fun LazyItemScope.PlaylistDetailHeader(
    playlist: MusicPlaylist,
    tracks: List<DeezerTrack>,
    model: MusicViewModel,
    state: MusicUiState
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            Icons.Filled.QueueMusic,
            null,
            modifier = Modifier.size(24.dp),
            tint = Accent
        )
        Spacer(Modifier.width(10.dp))
        Column {
            Text(
                playlist.name,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
            // The count is tracks.size, not a value read from playlist, so an empty list reads "0
            // tracks".
            Text("${tracks.size} tracks", fontSize = 13.sp, color = TextDim)
        }
    }
    Spacer(Modifier.height(10.dp))
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Play All and Shuffle appear only when tracks is non-empty; Delete stays visible either
        // way, so an empty playlist still shows one button.
        if (tracks.isNotEmpty()) {
            PillBtn(
                Icons.Filled.PlayArrow,
                "Play All",
                Color.White,
                Accent
            ) { model.playAllPlaylist(state.viewingPlaylistIndex) }
            // Passes the same Accent colour as Play All, but as the first colour, with a 20% alpha
            // Accent as the second.
            PillBtn(
                Icons.Filled.Shuffle,
                "Shuffle",
                Accent,
                Accent.copy(alpha = 0.2f)
            ) { model.shufflePlaylist(state.viewingPlaylistIndex) }
        }
        PillBtn(
            Icons.Filled.Delete,
            "Delete",
            Color(0xFFEF4444),
            Color(0xFFEF4444).copy(alpha = 0.15f)
        ) { model.deletePlaylist(state.viewingPlaylistIndex) }
    }
    // This trailing 14.dp gap spaces the header from the item the list places after it.
    Spacer(Modifier.height(14.dp))
}
