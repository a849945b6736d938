/*
 * Turns a LazyRow scope into one call on it for either genreManga (variant 0) or searchResults
 * (any other variant). The list is read once from the MangaUiState in state. Its size, an
 * IndexedItemKey, an IndexedContentType and a MangaItemContent are all built over that same list,
 * so counts, keys and content stay aligned within one pass.
 */
package app.manga

import androidx.compose.runtime.MutableState
import itemkeys.ItemKeySelector

import lazylists.IndexedContentType
import lazylists.IndexedItemKey
import e1.l1_2

// Fills a LazyRow with the genre list (variant 0) or the search results (any other variant).
class SearchResultsRow(
    val state: l1_2,
    val viewModel: MangaViewModel,
    val onOpen: Function1<Any?, Any?>,
    val variant: Int,
) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val variant = this.variant
        val lazyRow = scope as e0.i_2
        when (variant) {
            0 -> {
                // The list is taken once here. Later state changes during this call cannot make
                // the size differ from the list the key and content were built on.
                val results = (state.value as MangaUiState).genreManga
                val keySelector = ItemKeySelector(13)
                val size = results.size
                val key = IndexedItemKey(keySelector, results, 11)
                val contentType = IndexedContentType(results, 13)
                val itemContent = MangaItemContent(results, viewModel, onOpen, 3)
                // The two branches differ only in which list they read and the constants passed:
                // 13, 11, 13 and 3 here, against 11, 10, 12 and 2 for search.
                lazyRow.q(size, key, contentType, o1.s_2(802480018, itemContent, true))
            }

            else -> {
                val results = (state.value as MangaUiState).searchResults
                val keySelector = ItemKeySelector(11)
                val size = results.size
                val key = IndexedItemKey(keySelector, results, 10)
                val contentType = IndexedContentType(results, 12)
                val itemContent = MangaItemContent(results, viewModel, onOpen, 2)
                lazyRow.q(size, key, contentType, o1.s_2(802480018, itemContent, true))
            }
        }
        return Unit
    }
}
