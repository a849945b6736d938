/*
 * Renders one audiobook grid cell by index: it looks up the result in the captured list, requests
 * its poster when the cell enters composition and again whenever the card reports itself visible,
 * and opens the result when clicked.
 */
package com.teltavan.tv.ui.screens.audiobook

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import com.teltavan.tv.data.audiobook.AudiobookSearchResult

class ItemsIndexedItemContent(
    private val items: List<AudiobookSearchResult>,
    private val onEnsurePoster: (AudiobookSearchResult) -> Unit,
    private val onOpen: (AudiobookSearchResult) -> Unit,
    private val firstPosterFocusRequester: FocusRequester?
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val r = items[index]
        // The effect restarts only when the source, id or poster URL changes, so an ordinary
        // recomposition does not request the poster again.
        LaunchedEffect(r.sourceId, r.id, r.posterUrl) {
            onEnsurePoster(r)
        }
        PosterCard(
            title = r.title,
            posterUrl = r.posterUrl,
            onClick = { onOpen(r) },
            onVisible = { onEnsurePoster(r) },
            // Only the first poster takes the initial focus.
            focusRequester = if (index == 0) firstPosterFocusRequester else null
        )
    }
}
