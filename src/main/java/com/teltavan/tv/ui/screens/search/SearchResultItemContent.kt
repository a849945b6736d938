/*
 * Draws the search result at a lazy list index as a media card and passes clicks on it to the
 * callback.
 */
package com.teltavan.tv.ui.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.teltavan.tv.data.model.TmdbMedia

class SearchResultItemContent(
    private val items: List<TmdbMedia>,
    private val onItemClicked: (TmdbMedia) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        SearchMediaCard(item) { onItemClicked(item) }
    }
}
