/*
 * Fills a LazyRow for one catalog row. It adds one item per MetaPreview in row.items, then at most
 * one trailing item. Each preview item gets a key from IndexedItemMapper, which wraps
 * GradientBackground over rowKey, and a content type from ListItemTypeMapper. It is drawn by
 * CatalogItemContent, which receives every styling, state and callback field held here. The
 * trailing item is either a loading placeholder or a see-all card; the two conditions exclude each
 * other, so both never appear together.
 */
package app.ui8

import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.MetaPreview
import app.ui4.CardDepthHolder
import app.ui4.ContinueWatchingItem2
import app.profileselect.ContentBuilder
import app.state.MutableIntState
import app.state.MutableState
import app.state.State
import app.ui8.GradientBackground
import j0.AppTypography
import o1.ComposableLambda
import app.player.ListItemTypeMapper
import app.discover.IndexedItemMapper
import androidx.compose.ui.Modifier
import app.ui8.CardComponents
import kotlin.Unit

/**
 * Holds the values captured by the row's composable content; the instance itself is the builder
 * lambda invoked by LazyRow.
 */
class CatalogRowContent(
    val row: CatalogRow,
    val showSeeAll: Boolean,
    val rowKey: String,
    val focusState: CardComponents,
    val progress: Map<*, *>,
    val titles: Map<*, *>,
    val posters: Map<*, *>,
    val modifier: Modifier,
    val rowHandler: CatalogCallbacks,
    val isFocusable: Boolean,
    val isSelected: Boolean,
    val tabState: State,
    val isEnabled: Boolean,
    val columns: Int,
    val isHighlighted: Boolean,
    val isCompact: Boolean,
    val labelStyle: MutableIntState,
    val iconStyle: MutableState,
    val trailing: MutableState,
    val selectedStyle: MutableState,
    val itemStyle: MutableState,
    val badgeStyle: MutableState,
    val accentStyle: MutableState,
    val filter: AppTypography,
    val onSeeAll: () -> Unit,
    val seeAllLabel: String,
) : (ContentBuilder) -> Unit {
    override fun invoke(LazyRow: ContentBuilder) {
        val grid = row
        // An empty items list adds zero preview items, but the loading or see-all item can still
        // be added after them.
        val items: List<MetaPreview> = grid.items
        val browseKey = rowKey
        // Keys and content types are produced per index from the same list that gives the count,
        // so the three must stay in step; replacing items requires a new instance.
        LazyRow.addItems(
            items.size,
            IndexedItemMapper(GradientBackground(browseKey, 15), items, 19),
            ListItemTypeMapper(items, 23),
            ComposableLambda(
                2039820996,
                CatalogItemContent(
                    items,
                    focusState,
                    progress,
                    grid,
                    titles,
                    posters,
                    modifier,
                    rowHandler,
                    isFocusable,
                    isSelected,
                    tabState,
                    isEnabled,
                    columns,
                    isHighlighted,
                    isCompact,
                    labelStyle,
                    browseKey,
                    iconStyle,
                    trailing,
                    selectedStyle,
                    itemStyle,
                    badgeStyle,
                    accentStyle,
                ),
                true,
            ),
        )
        // The loading placeholder shows only while the row is loading and no see-all card is
        // requested; once showSeeAll is true it wins even if loading is still in progress.
        if (!showSeeAll && grid.isLoading) {
            ContentBuilder.addItem(
                LazyRow,
                "${grid.type}_${grid.catalogId}_loading",
                ComposableLambda(
                    455758853,
                    ContinueWatchingItem2(
                        rowHandler,
                        filter,
                        27,
                    ),
                    true,
                ),
                2,
            )
        }
        // The see-all card receives onSeeAll and seeAllLabel together with the row handler,
        // modifier and filter; its key follows the same pattern, e.g. "movie_top_see_all".
        if (showSeeAll) {
            ContentBuilder.addItem(
                LazyRow,
                "${grid.type}_${grid.catalogId}_see_all",
                ComposableLambda(
                    651713468,
                    CardDepthHolder(
                        rowHandler,
                        modifier,
                        filter,
                        onSeeAll,
                        seeAllLabel,
                        26,
                    ),
                    true,
                ),
                2,
            )
        }
    }
}
