/*
 * Feeds a catalog row's items into a lazy grid scope. Key and content-type objects are built over
 * row.items and passed in the key and content-type argument positions of scope.items. Each cell's
 * body comes from a CatalogItemContent that receives the row, the favorites, watched, pressed and
 * menu states, the click handler and the card style. The fixed loading cell is appended only after
 * the item cells are registered.
 */
package app.ui3

import cards.CatalogItemRow
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.MetaPreview
import focus.FocusRequester
import grid.LazyGridScope
import lambdas.ComposableLambda
import app.ui8.PosterCardStyle
import app.navigation.LambdaDispatcher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
/**
 * Lazy grid content of a catalog row: one cell per row item, plus a
 * "loading_more" cell while the row is still loading.
 */
class CatalogGridContent(
    @JvmField val row: CatalogRow,
    @JvmField val items: List<*>,
    @JvmField val isGrid: Boolean,
    favoritesState: MutableState<Set<String>>,
    watchedState: MutableState<Set<String>>,
    @JvmField val selectedIndex: Int,
    @JvmField val focusRequester: FocusRequester?,
    @JvmField val pressedState: MutableState<String?>,
    @JvmField val onItemClick: (Any?, Any?, Any?) -> Any?,
    @JvmField val catalogRow: CatalogItemRow,
    @JvmField val cardStyle: PosterCardStyle,
    @JvmField val onAction: MutableState<*>,
    @JvmField val menuOpenState: MutableState<String?>,
) : (LazyGridScope) -> Unit {
    /**
     * The constructor takes MutableState, but these fields are typed as read-only State, and those
     * read-only references are what go into CatalogItemContent.
     */
    @JvmField val favoritesState: State<Set<String>> = favoritesState
    @JvmField val watchedState: State<Set<String>> = watchedState

    override fun invoke(scope: LazyGridScope) {
        val row = this.row
        // Cell count and cell data come from row.items. The items constructor property is used
        // only by the key lambda.
        val rowItems: List<MetaPreview> = row.items
        val keyLambda = LambdaDispatcher(items, row, 2)
        val size = rowItems.size
        val itemKey = ItemCollector(keyLambda, rowItems, 0)
        val contentType = ListIndexAccessor(rowItems, 0)
        val cardRow = catalogRow
        val itemContent = CatalogItemContent(
            rowItems,
            isGrid,
            favoritesState,
            watchedState,
            selectedIndex,
            focusRequester,
            pressedState,
            onItemClick,
            row,
            cardRow,
            cardStyle,
            onAction,
            menuOpenState,
        )
        // One cell per row item, with the span argument left null, so an empty row registers no
        // item cells.
        scope.items(size, itemKey, null, contentType, ComposableLambda(-1942245546, itemContent, true))
        // While the row is loading, a single extra cell keyed "loading_more" follows every item
        // cell, so even an empty loading row shows it.
        if (row.isLoading) {
            val loadingContent = LoadingMoreContent(cardRow, 0)
            LazyGridScope.itemWithDefaults(
                scope,
                "loading_more",
                null,
                ComposableLambda(-1592482638, loadingContent, true),
                6,
            )
        }
    }
}
