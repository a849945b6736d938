/*
 * Lays out catalog content as a lazy vertical grid of fixed-width cards. It first estimates from
 * the box's width how many columns fit. buildGridItems uses that count to split the flat item list
 * into groups, each starting at a CatalogEntry or CollectionHeader. It trims each group to whole
 * rows and moves a SeeAllRequest to the end of its group. The trimmed list, the focus state and
 * the callbacks go to catalogGridItems, which emits the cells.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.Dp
import app.ui8.PosterCardStyle
import app.grid.FocusableLazyVerticalGrid
import app.input.keyScrollable
import app.theme2.ThemeTokens

/**
 * Catalog content using a fixed-width item grid with a dynamic column count.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CatalogGridContent(
    gridSpec: PosterCardStyle,
    items: List<Pair<CatalogItem, Boolean?>>,
    gridFocusRequester: FocusRequester,
    topPadding: Dp,
    gridState: LazyGridState,
    sections: List<Any?>,
    showHeader: Boolean,
    cardConfig: CatalogCardConfig,
    titleContent: @Composable (CatalogItem) -> Unit,
    pinnedItems: List<Any?>,
    headerListState: LazyListState,
    watchedHero: Boolean,
    onItemClick: (CatalogItem) -> Unit,
    footerContent: @Composable (CatalogItem, Boolean) -> Unit,
    onItemLongClick: (CatalogItem) -> Unit,
    showFooter: Boolean,
    isWatched: (CatalogItem) -> Boolean,
    focusedItemIndex: MutableIntState,
    footerListState: LazyListState,
    focusedFooterIndex: MutableIntState,
    animationsDisabled: Boolean,
    onSeeAllClick: (CatalogItem) -> Unit,
    onCatalogChanged: (CatalogItem) -> Unit,
    onRetry: (CatalogItem) -> Unit,
    trailingContent: (@Composable () -> Unit)?,
    headerContent: @Composable (CatalogItem) -> Unit,
    emptyContent: (@Composable () -> Unit)?,
    gridHasFocus: MutableState<Boolean>,
    headerFocused: MutableState<Boolean>,
    headerFocusRequester: FocusRequester,
    footerFocusRequester: FocusRequester,
    footerFocused: MutableState<Boolean>,
    itemFocusRequesters: Map<Any, FocusRequester>,
    firstItemFocusRequester: FocusRequester,
    focusedHeaderIndex: MutableIntState,
    rowFocusRequesters: Map<Any, FocusRequester>,
    focusedSectionIndex: MutableIntState,
    footerFocusRequesters: Map<Any, FocusRequester>,
    trailingFocusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(modifier = modifier) {
        val dimens = ThemeTokens.theme
        val itemWidth = gridSpec.width
        val gridGap = dimens.horizontalItemSpacing
        // Cards can only use the width left between the start and end content padding, which
        // matches the PaddingValues given to the grid below.
        val available = maxWidth - (dimens.contentStartPadding + dimens.contentEndPadding)
        // n cards need n*itemWidth + (n-1)*gap, so adding one gap to the available width makes the
        // division by (itemWidth+gap) exact. For example, 900dp available, 100dp cards and a 20dp
        // gap give 920/120 = 7.67, truncated to 7 columns. The result is kept at 1 or more for
        // very narrow widths.
        val actualColumns = remember(available, itemWidth, gridGap) {
            ((available + gridGap) / (gridGap + itemWidth)).toInt().coerceAtLeast(1)
        }

        // Narrow cards (up to 104dp) get 2 rows per group, wider ones 3.
        val alwaysMaxRows = if (itemWidth.value.toInt() <= 104) 2 else 3
        // Each group is capped at alwaysMaxRows full rows, so 3 rows of 4 columns allow 12 cells.
        // With a single column no grouping is done and items pass through unchanged.
        val dataItems = remember(items, actualColumns, alwaysMaxRows) {
            if (actualColumns > 1) {
                buildGridItems(items, alwaysMaxRows * actualColumns, actualColumns)
            } else {
                items
            }
        }

        // GridCells.FixedSize fits as many itemWidth cells per row as the padded width and
        // horizontal spacing allow, which is the count actualColumns estimates for grouping.
        FocusableLazyVerticalGrid(
            GridCells.FixedSize(itemWidth),
            Modifier
                .fillMaxSize()
                .onFocusChanged { gridHasFocus.value = it.hasFocus }
                .focusRequester(gridFocusRequester)
                .focusRestorer {
                    // When focus re-enters the grid, it returns to the header or footer if that
                    // area was last focused. Otherwise it goes to the first requester the
                    // itemFocusRequesters map yields, or to the default target if the map is
                    // empty.
                    when {
                        headerFocused.value -> headerFocusRequester
                        footerFocused.value -> footerFocusRequester
                        else -> itemFocusRequesters.values.firstOrNull() ?: FocusRequester.Default
                    }
                }
                .keyScrollable(),
            gridState,
            PaddingValues(
                start = dimens.contentStartPadding,
                top = topPadding,
                end = dimens.contentEndPadding,
                bottom = dimens.contentBottomPadding
            ),
            Arrangement.spacedBy(dimens.verticalItemSpacing),
            Arrangement.spacedBy(dimens.horizontalItemSpacing),
            null,
            false,
            null
        ) {
            // This receives dataItems (the capped groups) rather than items, and the box's
            // unpadded maxWidth.
            catalogGridItems(
                sections, pinnedItems, cardConfig, dataItems, showHeader, firstItemFocusRequester, titleContent,
                maxWidth, headerFocused, focusedHeaderIndex, headerListState, watchedHero, gridSpec, onItemClick,
                footerContent, onItemLongClick, showFooter, isWatched, focusedItemIndex, rowFocusRequesters,
                headerFocusRequester, focusedSectionIndex, footerListState, focusedFooterIndex, footerFocusRequesters,
                footerFocusRequester, animationsDisabled, trailingFocusRequester, itemFocusRequesters, onSeeAllClick,
                headerContent, footerFocused, onCatalogChanged, onRetry, trailingContent, emptyContent
            )
        }
    }
}

/**
 * Build the actual items list: preserve group boundaries from original items, each group
 * is capped to maxItems; when the group has a SeeAll request, it takes the last slot.
 */
private fun buildGridItems(
    items: List<Pair<CatalogItem, Boolean?>>,
    maxItems: Int,
    columns: Int
): List<Pair<CatalogItem, Boolean?>> {
    val result = mutableListOf<Pair<CatalogItem, Boolean?>>()
    var index = 0
    // Walks the list once, with each CatalogEntry or CollectionHeader opening a group that runs
    // until the next one. Entries before the first of them are copied unchanged by the else
    // branch.
    while (index < items.size) {
        val entry = items[index]
        if (entry.first is CatalogEntry || entry.first is CollectionHeader) {
            result.add(entry)
            index++
            val group = mutableListOf<Pair<CatalogItem, Boolean?>>()
            var remainingSeeAll: Pair<CatalogItem, Boolean?>? = null
            while (index < items.size && items[index].first !is CatalogEntry && items[index].first !is CollectionHeader) {
                // If a group holds several SeeAllRequest entries, only the last one is kept. It is
                // kept out of the group so it can be placed at the end.
                if (items[index].first is SeeAllRequest) {
                    remainingSeeAll = items[index]
                } else {
                    group.add(items[index])
                }
                index++
            }
            // Holding back one slot for See All keeps the group within maxItems. With 4 columns
            // and maxItems 12, 20 data items are cut to 11 plus See All, giving exactly 12. With 8
            // data items there are 9 cells, and 9 % 4 == 1, so one item is dropped and 7 items
            // plus See All fill two rows.
            if (remainingSeeAll != null) {
                // Replace last slot with See All
                var dataItems = group.take(maxItems - 1)
                // If See All would sit alone on a new row and there is at least one full
                // row of data, drop one item so See All closes the previous row instead
                val totalWithSeeAll = dataItems.size + 1
                if (totalWithSeeAll % columns == 1 && dataItems.size >= columns) {
                    dataItems = dataItems.dropLast(1)
                }
                result.addAll(dataItems)
                result.add(remainingSeeAll)
            } else {
                // No overflow, take up to maxItems with no SeeAll
                result.addAll(group.take(maxItems))
            }
        } else {
            result.add(entry)
            index++
        }
    }
    return result
}
