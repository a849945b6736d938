/*
 * Builds a scrollable subtitle rail, capped at 500dp, with two fixed entries followed by one card
 * per language group. The off entry is the only one given the focus requester, so it is the entry
 * that can be focused first. Language cards read their selection and track count from
 * languageGroups. Clicking a card passes its language and both shared state holders to
 * selectSubtitleLanguage.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

/** Subtitle overlay — the language rail: an "off" entry, a style entry and one card
 *  per language showing how many tracks it has. */
@Composable
internal fun ColumnScope.RailColumnContent(
    state: PlayerUiState,
    viewModel: PlayerViewModel,
    selectedLanguageState: MutableState<String?>,
    showStyleRailState: MutableState<Boolean>,
    languageGroups: List<Pair<String, List<SubtitleTrackInfo>>>,
    firstFocusRequester: FocusRequester,
) {
    LazyColumn(
        modifier = Modifier.heightIn(max = 500.dp),
        contentPadding = PaddingValues(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        item(key = "__off__") {
            SubtitleOffItem(state, viewModel, selectedLanguageState, showStyleRailState, firstFocusRequester)
        }

        item(key = "__style__") {
            // The result of SubtitleStyleItem is called with this item scope to draw the entry.
            SubtitleStyleItem(showStyleRailState, selectedLanguageState)(this)
        }

        // Languages are used as keys, so each language must appear only once in languageGroups.
        items(languageGroups, key = { it.first }) { (lang, _) ->
            val isLangSelected = languageGroups.firstOrNull { it.first == lang }?.second?.any { it.isSelected } ?: false
            // The card is marked selected if any track in its group is selected, and the subtitle
            // shows the group's track count, for example "3" for three tracks.
            OverlayCard(
                label = lang,
                isSelected = isLangSelected,
                onClick = { selectSubtitleLanguage(lang, selectedLanguageState, showStyleRailState) },
                subtitle = languageGroups.first { it.first == lang }.second.size.toString(),
            )
        }
    }
}
