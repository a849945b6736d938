/*
 * Lists the subtitle tracks of one language as selectable rows in a scrolling column; selecting a
 * row asks the view model to switch to that track by id.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// ── Subtitle track list (inner panel) ─────────────────────────────────────────

@Composable
internal fun ColumnScope.SubtitleTrackRailColumn(
    tracks: List<SubtitleTrackInfo>,
    viewModel: PlayerViewModel,
) {
    // Height is capped at 500 dp, so long track lists scroll inside the rail.
    LazyColumn(
        modifier = Modifier.heightIn(max = 500.dp),
        contentPadding = PaddingValues(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Track ids are the item keys and must be unique in the list, since LazyColumn rejects
        // duplicate keys.
        items(tracks.size, key = { tracks[it].id }) { index ->
            val sub = tracks[index]
            // subText is the uppercased language and is hidden when it matches the name: name
            // "English" with language "en" shows "EN", but name "EN" with "en" shows none.
            SettingsTrackItem(
                text         = sub.name,
                subText      = sub.language.orEmpty().uppercase().takeIf { it != sub.name },
                isSelected   = sub.isSelected,
                onClick      = { viewModel.selectSubtitleTrack(sub.id) },
                useTvRipple  = true,
            )
        }
    }
}
