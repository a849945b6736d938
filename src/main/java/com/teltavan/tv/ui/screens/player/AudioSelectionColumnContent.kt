/*
 * Lists the state's audio tracks as cards in a lazy column capped at 500 dp tall. Clicking a card
 * passes that track to the view model's selectAudioTrack. Only the first card gets
 * firstFocusRequester, so a caller holding that requester can move focus to the top entry.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.AudioSelectionColumnContent(
    state: PlayerUiState,
    viewModel: PlayerViewModel,
    firstFocusRequester: FocusRequester,
) {
    LazyColumn(
        modifier = Modifier.heightIn(max = 500.dp),
        contentPadding = PaddingValues(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        val items = state.audioTracks
        // The card label falls back from the track label to its language's display name, then to a
        // 1-based "Track N", so index 0 shows "Track 1".
        itemsIndexed(
            items = items,
        ) { idx, track ->
            val cardLabel = track.label
                ?: track.language?.let { languageDisplay(it) }
                ?: "Track ${track.index + 1}"
            // Only present fields are joined with a bullet, and integer division truncates: codec
            // "aac", 2 channels and 44100 Hz give "aac • 2 ch • 44 kHz". The result is empty when
            // all three are null.
            val detail = listOfNotNull(
                track.codec,
                track.channelCount?.let { "$it ch" },
                track.sampleRate?.let { "${it / 1000} kHz" },
            ).joinToString(" \u2022 ")
            // remember, keyed on viewModel and track, keeps the same click lambda across
            // recompositions until either key changes.
            AudioTrackCard(
                label = cardLabel,
                detail = detail,
                isSelected = track.isSelected,
                onClick = remember(viewModel, track) {
                    { viewModel.selectAudioTrack(track) }
                },
                focusRequester = if (idx == 0) firstFocusRequester else null,
            )
        }
    }
}
