/*
 * Lazy-list item content that shows the episode at the given index as an EpisodeCard.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.teltavan.tv.data.model.Episode

private class EpisodeListItem(
    private val items: List<Episode>,
    private val onEpisodeClick: (Episode) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val episode = items[index]
        // The same onEpisodeClick is handed to every card, so clicks report which episode was
        // chosen.
        EpisodeCard(episode = episode, onClick = onEpisodeClick)
    }

}
