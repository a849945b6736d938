/*
 * Renders one lazy-list item for a catalog row. It shows a loading placeholder, an error
 * placeholder or the full row strip, depending on rowState and catalogRow. A title built from the
 * row label and the localized media type sits above both placeholders. For a loaded row, the
 * scroll state and two focus requesters are fetched by rowKey from the caller's mutable maps and
 * created on first use, so later compositions of that key reuse them. Focus and highlight indices
 * from pagingState and indexByKey go to CatalogRowStrip with the callbacks passed in.
 */
package app.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.teltavan.tv.domain.model.CatalogRow
import app.home.HomeScreenFocusState
import app.navigation.ActionInvoker
import app.ui2.SwitchLambda
import app.ui8.CatalogRowStrip
import app.ui8.PosterCardStyle
import app.ui.status.localizedMediaType
import app.ui.loading.LoadingSpinner
import ui.theme.Text
import ui.theme.TypographyLocal
import app.theme2.SpacingTokens
import app.theme2.ThemeWrapper.ColorsLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState

/**
 * Lazy-list item content for one catalog row. Shows the row title above a
 * loading indicator or the row's error message, or renders the row strip
 * once the catalog row is available.
 */
class CatalogRowItemContent(
    val rowState: CatalogRowState,
    val rowOptions: HomeUiState,
    val catalogRow: CatalogRow?,
    val loadedItems: MutableMap<String, LazyListState>,
    val rowKey: String,
    val itemsByKey: MutableMap<String, FocusRequester>,
    val scrollIndices: MutableMap<String, FocusRequester>,
    val pagingState: HomeScreenFocusState,
    val columnCount: Int,
    val indexByKey: MutableMap<String, Int>,
    val itemContent: (Int?, Int?, Int?) -> Unit,
    val onItemClick: (Int?, Int?, Int?) -> Unit,
    val sectionTitle: String?,
    val rowSpacing: PosterCardStyle,
    val showHeader: Boolean,
    val initialIndex: Int,
    val focusEnabled: Boolean,
    val loadOnScroll: Boolean,
    val keyMap: Map<String?, String?>,
    val stateMap: Map<String?, String?>,
    val onFocusChanged: (Int?) -> Unit,
    val onLongPress: (Int?) -> Unit,
    val onKeyEvent: (Int?, Int?) -> Unit,
    val focusState: MutableState<Int?>,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val label = rowState.label
        val rawType = rowState.rawType
        val context = LocalContext.current
        val typeText = remember(rawType, context) {
            localizedMediaType(
                context,
                rawType,
            )
        }
        // Example: label "Popular" with typeText "Movies" and the suffix option on gives "Popular
        // - Movies". With the option off, or when the label equals rowState.typeLabel, the label
        // is used unchanged.
        val title = remember(label, typeText, rowOptions.catalogTypeSuffixEnabled) {
            var title = label
            if (rowOptions.catalogTypeSuffixEnabled && title != rowState.typeLabel) {
                // An empty localized type adds no suffix, so the title never ends in a bare " - ".
                if (typeText.isNotEmpty()) {
                    title = ("$title - $typeText")
                }
            }
            title
        }
        val spacing = SpacingTokens
        // Branch order matters. Loading is checked before error, so a loading row that also has an
        // error shows the spinner. The strip is drawn only when neither applies, and nothing is
        // emitted when catalogRow is null too.
        when {
            rowState.isLoading -> {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(start = spacing.hero, end = spacing.hero, bottom = spacing.small),
                        color = ColorsLocal.current.textPrimary,
                        style = TypographyLocal.current.rowTitle,
                    )
                    // The placeholder takes rowSpacing.rowHeight, from the same style object later
                    // passed to the strip.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(rowSpacing.rowHeight),
                        contentAlignment = Alignment.Center,
                    ) {
                        LoadingSpinner()
                    }
                }
            }
            rowState.error != null -> {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(start = spacing.hero, end = spacing.hero, bottom = spacing.small),
                        color = ColorsLocal.current.textPrimary,
                        style = TypographyLocal.current.rowTitle,
                    )
                    Box(
                        modifier = Modifier.fillMaxWidth().height(rowSpacing.rowHeight),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = rowState.error,
                            color = ColorsLocal.current.muted,
                        )
                    }
                }
            }
            catalogRow != null -> {
                // On first use for rowKey, the list state starts at the index saved in
                // pagingState.catalogRowScrollStates, or 0 when absent, with offset 0. Afterwards
                // the stored state is reused and the saved index is no longer read.
                val scrollState = loadedItems.getOrPut(rowKey) {
                    LazyListState(
                        pagingState.catalogRowScrollStates[rowKey]
                            ?: 0,
                        0,
                    )
                }
                // Created once per rowKey and kept in itemsByKey, so every later composition of
                // this key gets the same requester.
                val rowFocusRequester = itemsByKey.getOrPut(rowKey) { FocusRequester() }
                // Example: hasMore true and isLoading false gives true. While a page is loading it
                // is false even if more remain.
                val hasMoreAndIdle = catalogRow.hasMore && !catalogRow.isLoading
                val typeSuffixEnabled = rowOptions.catalogTypeSuffixEnabled
                val secondaryFocusRequester = scrollIndices.getOrPut(rowKey) { FocusRequester() }
                // The focused index is passed on only when pagingState has a focused item and
                // focusedRowIndex equals columnCount. For example, focusedRowIndex 2, columnCount
                // 2 and focusedItemIndex 7 give 7; any other row gives -1.
                val rowFocusedIndex =
                    if (pagingState.hasFocusedItem && pagingState.focusedRowIndex == columnCount)
                        pagingState.focusedItemIndex
                    else
                        -1
                // -1 when no index is recorded for this key.
                val rowHighlightedIndex = indexByKey[rowKey] ?: -1
                val loadMore = remember(onItemClick, catalogRow) {
                    ActionInvoker(onItemClick, catalogRow, 19)
                }
                // Keyed on rowKey alone, so a different focusState or indexByKey passed for the
                // same key is not picked up.
                val rowFocusedState = remember(rowKey) {
                    SwitchLambda(focusState, rowKey, indexByKey, 8)
                }
                // Arguments are positional, so their order must match CatalogRowStrip's parameter
                // list exactly.
                CatalogRowStrip(
                    catalogRow,
                    itemContent,
                    loadMore,
                    hasMoreAndIdle,
                    sectionTitle,
                    rowSpacing,
                    true,
                    false,
                    false,
                    typeSuffixEnabled,
                    showHeader,
                    initialIndex,
                    focusEnabled,
                    loadOnScroll,
                    keyMap,
                    stateMap,
                    null,
                    onFocusChanged,
                    onLongPress,
                    onKeyEvent,
                    null,
                    true,
                    rowFocusedIndex,
                    rowHighlightedIndex,
                    rowFocusedState,
                    rowFocusRequester,
                    secondaryFocusRequester,
                    scrollState,
                )
            }
        }
    }
}
