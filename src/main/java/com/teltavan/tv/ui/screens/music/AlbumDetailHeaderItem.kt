/*
 * Renders an album detail header as a lazy-list item, with cover art on the left and the title,
 * artist, track count and two action pills beside it. All shown data comes from the
 * DeezerAlbumDetail passed in, and user actions go to MusicViewModel. The save pill asks the view
 * model whether the album is saved and toggles it. The play pill starts the album's track list
 * from its first entry.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.teltavan.tv.data.music.DeezerAlbumDetail

/**
 * Holds the album to show and the view model that answers saved-state queries and receives clicks,
 * and invoke draws the header.
 */
internal class AlbumDetailHeaderItem(
    private val album: DeezerAlbumDetail,
    private val vm: MusicViewModel,
) {

    @Composable
    fun invoke(p1: LazyItemScope) {
        // Top alignment keeps the text column level with the top of the 180dp cover even when the
        // title wraps to two lines.
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            Box(
                modifier = Modifier
                    .size(180.dp)
                    .clip(RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Uses the largest cover available, checking coverXl, then coverBig, then
                // coverMedium, and Crop fills the square box by trimming the edges of non-square
                // art.
                AsyncImage(
                    model = album.coverXl ?: album.coverBig ?: album.coverMedium,
                    contentDescription = album.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            Spacer(Modifier.width(24.dp))
            // weight(1f) gives the column all the width left after the cover and the 24dp gap, so
            // a long title is ellipsized instead of widening the row.
            Column(
                modifier = Modifier.weight(1f).padding(top = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(album.title, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, maxLines = 2,
                    overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.height(4.dp))
                Text(album.artist.name, color = Color.White.copy(alpha = 0.7f), fontSize = 15.sp)
                Spacer(Modifier.height(2.dp))
                // Shows "0 tracks" when the album has no track list or its data is null.
                Text("${album.tracks?.data?.size ?: 0} tracks", color = TextDim, fontSize = 13.sp)
                Spacer(Modifier.height(12.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // This is read during composition, so the pill shows the saved state the view
                    // model reports at this recomposition.
                    val saved = vm.isAlbumSaved(album.id)
                    PillBtn(
                        icon = if (saved) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        label = if (saved) "Saved" else "Save",
                        tint = if (saved) Accent else Color.White.copy(alpha = 0.7f),
                        bg = if (saved) Accent.copy(alpha = 0.2f) else CardBg,
                    ) { vm.toggleSaveAlbum(album.id) }

                    // A missing track list becomes an empty list, which hides the Play All pill.
                    val tracks2 = album.tracks?.data ?: emptyList()
                    if (tracks2.isNotEmpty()) {
                        // Passes the whole list as the queue with index 0, so playback starts at
                        // the album's first track.
                        PillBtn(
                            icon = Icons.Filled.PlayArrow,
                            label = "Play All",
                            tint = Color.White,
                            bg = Accent,
                        ) { vm.playTrack(tracks2.first(), tracks2, 0) }
                    }
                }
            }
        }
        // Leaves a gap between the header and the list items that follow it.
        Spacer(Modifier.height(18.dp))
    }
}
