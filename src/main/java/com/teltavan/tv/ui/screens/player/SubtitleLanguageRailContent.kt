/*
 * Picks the tracks of the selected subtitle language from the grouped list and shows them in a 350
 * dp rail column, redrawn when the selection changes.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import kotlin.collections.emptyList

// ── Subtitle language / track selection ───────────────────────────────────────

@Composable
internal fun AnimatedVisibilityScope.SubtitleLanguageRailContent(
    languageGroups           : List<Pair<String, List<SubtitleTrackInfo>>>,
    selectedSubtitleLanguage : MutableState<String?>,
    viewModel                : PlayerViewModel,
) {
    // Takes the first group whose language key equals the selection; a null selection or no
    // matching group gives an empty list.
    val trackList = languageGroups
        .firstOrNull { it.first == selectedSubtitleLanguage.value }
        ?.second ?: emptyList()

    // The selected language is the key, so switching language gives RailColumn a new key.
    RailColumn(width = 350.dp, key = selectedSubtitleLanguage.value ?: "") {
        SubtitleTrackRailColumn(trackList, viewModel)
    }
}
