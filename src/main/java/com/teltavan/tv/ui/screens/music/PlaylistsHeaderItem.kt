/*
 * Builds the playlists section header as a lazy-list item. It lays out an icon and a bold title on
 * the left and a New Playlist pill button on the right, then adds a gap before the list.
 */
package com.teltavan.tv.ui.screens.music

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.QueueMusic
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

@Composable
internal fun PlaylistsHeaderItem(vm: MusicViewModel): @Composable (LazyItemScope.() -> Unit) {
    return {
        // Header
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Decorative icon: the null content description leaves it out of accessibility
            // announcements.
            Icon(
                Icons.Filled.QueueMusic,
                null,
                tint = Accent,
                modifier = Modifier.size(24.dp)
            )
            Spacer(Modifier.width(10.dp))
            Text(
                "Playlists",
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            // weight(1f) takes all the leftover row width, which pushes the pill button flush
            // right whatever the title width.
            Spacer(Modifier.weight(1f))
            // Tapping the pill calls vm.showCreatePlaylist(); it is tinted with Accent over a 20%
            // alpha Accent.
            PillBtn(
                Icons.Filled.Add,
                "New Playlist",
                Accent,
                Accent.copy(alpha = 0.2f)
            ) { vm.showCreatePlaylist() }
        }
        // A 14 dp gap separates the header from the first playlist row.
        Spacer(Modifier.height(14.dp))
    }
}
