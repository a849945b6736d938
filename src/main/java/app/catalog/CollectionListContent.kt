/*
 * Fills a lazy list with one header item followed by up to three shelves, read from the UI state
 * in a fixed order: trending shows, trending movies, then popular shows. The order of the calls
 * below sets the order of the list. Every callback except `onHeaderClick` goes to the header item,
 * and shelf entries receive only `onHeaderClick`.
 */
package app.catalog

import androidx.compose.foundation.lazy.LazyListScope
import app.common.ListItemContent

class CollectionListContent(
    private val state: CollectionUiState,
    private val showHeader: Boolean,
    private val onItemClick: Function1<*, *>,
    private val onFolderClick: Function1<*, *>,
    private val onItemLongPress: Function1<*, *>,
    private val onSelect: Function1<*, *>,
    private val onMove: Function1<*, *>,
    private val onDelete: Function1<*, *>,
    private val onRefresh: () -> Unit,
    private val onRetry: () -> Unit,
    private val onHeaderClick: Function1<*, *>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val header = ItemContentLambda(
            state,
            showHeader,
            onItemClick,
            onFolderClick,
            onItemLongPress,
            onSelect,
            onMove,
            onDelete,
            onRefresh,
            onRetry
        )
        // The header item is always added, even when every shelf is empty.
        scope.item { header(this) }

        val shelves = state.traktTrendingShows
        val movies = state.traktTrendingMovies
        val popular = state.traktPopularShows

        // An empty shelf adds nothing, not even its section title.
        if (shelves.isNotEmpty()) {
            scope.item(content = CatalogRowUtils.trendingShowsHeader)
            // Supplies a content type for each index, so the lazy list reuses compositions only
            // between items of the same type.
            val contentType = RowKindMapper(shelves, 4)
            val itemContent = ListItemContent(shelves, onHeaderClick, 6)
            // Adds one item per shelf entry; the index is passed through to the shared item
            // renderer together with the item scope.
            scope.items(shelves.size, contentType = contentType) { index -> itemContent(this, index) }
        }

        if (movies.isNotEmpty()) {
            scope.item(content = CatalogRowUtils.trendingMoviesHeader)
            val contentType = RowKindMapper(movies, 5)
            val itemContent = ListItemContent(movies, onHeaderClick, 7)
            scope.items(movies.size, contentType = contentType) { index -> itemContent(this, index) }
        }

        if (popular.isNotEmpty()) {
            scope.item(content = CatalogRowUtils.popularShowsHeader)
            val contentType = RowKindMapper(popular, 3)
            val itemContent = ListItemContent(popular, onHeaderClick, 5)
            scope.items(popular.size, contentType = contentType) { index -> itemContent(this, index) }
        }
    }
}
