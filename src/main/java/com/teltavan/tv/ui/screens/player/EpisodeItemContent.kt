/*
 * Draws one episode card in a lazy list from the episode at the given index, and passes a click on
 * it to the view model's pickEpisode.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

import com.teltavan.tv.data.model.Episode

internal class EpisodeItemContent(
    private val items: List<Episode>,
    private val state: PlayerUiState,
    private val firstFocusRequester: FocusRequester?,
    private val viewModel: PlayerViewModel,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val ep = items[index]
        // Matches on episode number alone, so any episode whose number equals the playing one is
        // marked current.
        val isCurrent = ep.episodeNumber == state.episodeNumber
        EpisodeCard(
            episode = ep,
            isCurrent = isCurrent,
            localFocusRequester = if (index == 0) firstFocusRequester else null,
        ) {
            viewModel.pickEpisode(ep)
        }
    }
}
