/*
 * Renders one Stremio addon row in a lazy list item, numbering it after the continue-watching
 * offset, one extra slot and all content rows. It reads the content row count from the UI state on
 * each composition, so the absolute index shifts whenever the content rows change. The absolute
 * index picks the row's focus requester, keys the remembered focus, click and open-collection
 * callbacks, and decides whether focus resumes at the view model's last focused item.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController

import com.teltavan.tv.data.stremio.BoardRow

import kotlinx.coroutines.CoroutineScope

/**
 * Item content for the Stremio addon rows, placed after the content rows.
 */
class StremioRowContent(
    private val items: List<BoardRow>,
    private val cwOffset: Int,
    private val rowFocusRequesters: List<FocusRequester>,
    private val navFocusRequester: FocusRequester,
    private val viewModel: HomeViewModel,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val stateDelegate: State<HomeScreenUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val boardRow = items[index]
        // Example: cwOffset 2, four content rows and index 1 give 2 + 1 + 4 + 1 = 8.
        val actualRowIndex = cwOffset + 1 + stateDelegate.value.rows.size + index
        // The collection type follows the first item, falling back to movies
        val collectionType = boardRow.items.firstOrNull()?.type ?: "movie"
        StremioAddonRow(
            boardRow = boardRow,
            onFocusChange = remember(viewModel, actualRowIndex) { StremioRowFocusChange(viewModel, actualRowIndex) },
            onItemClick = remember(coroutineScope, boardRow, viewModel, actualRowIndex, navController) {
                // Rebuilt whenever any listed key changes, including the board row itself.
                StremioRowOnItemClick(coroutineScope, boardRow, viewModel, actualRowIndex, navController)
            },
            onOpenCollection = remember(
                viewModel,
                actualRowIndex,
                boardRow,
                collectionType,
                navController
            ) {
                StremioRowOnOpen(viewModel, actualRowIndex, boardRow, collectionType, navController)
            },
            focusRequester = rowFocusRequesters.getOrNull(actualRowIndex) ?: FocusRequester(),
            navFocusRequester = navFocusRequester,
            initialFocusIndex = if (actualRowIndex == viewModel.lastFocusedRowIndex) viewModel.lastFocusedItemIndex else 0
        )
    }
}
