/*
 * Draws the heading of the liked tracks list from a MusicUiState: a heart icon, the title and a
 * track count in one row. Below that come Play All and Shuffle pill buttons, which start playback
 * through MusicViewModel.playTrack. Both buttons use the same savedTracks list that the count
 * shows. Their click lambdas read the state held by this object, not a newer one.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.PlayArrow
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

/**
 * Header above the Liked Tracks list: title with track count, plus Play All / Shuffle.
 * The buttons are shown only when there are saved tracks.
 */
internal class LikedTracksHeaderItem(
    private val state: MusicUiState,
    private val vm: MusicViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Filled.Favorite, null,
                modifier = Modifier.size(24.dp),
                tint = Accent
            )
            Spacer(Modifier.width(10.dp))
            Text(
                "Liked Tracks",
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.width(10.dp))
            // The count is the plain list size, so 12 saved tracks shows "12 songs".
            Text(
                "${state.savedTracks.size} songs",
                color = TextDim,
                fontSize = 14.sp
            )
        }
        Spacer(Modifier.height(6.dp))
        // This guard keeps the index-0 reads in both click handlers from running on an empty list,
        // where they would throw.
        if (state.savedTracks.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Plays the saved list in order: the first track starts, the whole list is the
                // queue, and the start index is 0.
                PillBtn(
                    Icons.Filled.PlayArrow, "Play All",
                    Color.White, Accent,
                    onClick = {
                        vm.playTrack(
                            state.savedTracks[0],
                            state.savedTracks,
                            0
                        )
                    })
                // shuffled() returns a new, randomly ordered copy, so the order of savedTracks is
                // left as it is. Playback starts at the first track of that copy, with the copy as
                // the queue and 0 as the start index.
                PillBtn(
                    Icons.Filled.Shuffle, "Shuffle",
                    Accent, Accent.copy(alpha = 0.2f),
                    onClick = {
                        val shuffled = state.savedTracks.shuffled()
                        vm.playTrack(shuffled[0], shuffled, 0)
                    })
            }
        }
        // Bottom gap that separates the header from the rows below it.
        Spacer(Modifier.height(14.dp))
    }
}
