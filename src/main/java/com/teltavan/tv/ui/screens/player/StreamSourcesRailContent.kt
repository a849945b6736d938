/*
 * Renders the stream-source rail's scrollable list, choosing between the anime embed entries held
 * in the UI state and the generic extractor sources passed in. Anime embeds win whenever
 * state.animeEmbeds is non-null, even if that list is empty, so the source list is then not shown.
 * Each embed row delegates to AnimeEmbedItemContent; each source row is a SourceItemCard whose
 * click runs a remembered StreamSourceSelectAction.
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

import com.teltavan.tv.data.streaming.StreamExtractorService

/** Stream-source rail list body: anime embeds when available, else the generic sources. */
class StreamSourcesRailContent(
    private val state: PlayerUiState,
    private val viewModel: PlayerViewModel,
    private val sources: List<StreamExtractorService.Source>,
    private val firstFocusRequester: FocusRequester,
) {
    @Composable
    operator fun invoke(ColumnScope: ColumnScope) {
        androidx.compose.foundation.lazy.LazyColumn(
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier.heightIn(max = 500.dp),
        ) {
            // Read once into a local so the null check and the listed items use the same value.
            val embeds = state.animeEmbeds
            if (embeds != null) {
                itemsIndexed(embeds) { i, _ ->
                    AnimeEmbedItemContent(embeds, state, viewModel, firstFocusRequester)(i)
                }
            } else {
                // Selection compares source.index with currentSourceIndex, not the list position,
                // while only the row at list position 0 gets the first focus requester.
                itemsIndexed(sources) { index, source ->
                    val selected = source.index == state.currentSourceIndex
                    SourceItemCard(
                        label = source.name,
                        selected = selected,
                        onClick = remember(selected, viewModel, source) {
                            StreamSourceSelectAction(selected, viewModel, source)
                        },
                        focusRequester = if (index == 0) firstFocusRequester else null,
                    )
                }
            }
        }
    }
}
