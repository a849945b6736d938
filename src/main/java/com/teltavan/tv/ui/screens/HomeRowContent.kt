/*
 * Renders one home content row inside a lazy list item, mapping its list index to an absolute row
 * index that sits after the continue-watching offset plus one slot. That absolute index selects
 * the row's focus requester, keys the remembered focus-change callback, and decides whether focus
 * resumes at the view model's last focused item.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController

/**
 * Item content for the home content rows, placed after the continue-watching offset.
 */
class HomeRowContent(
    private val items: List<HomeRow>,
    private val cwOffset: Int,
    private val viewModel: HomeViewModel,
    private val rowFocusRequesters: List<FocusRequester>,
    private val navController: NavController,
    private val navFocusRequester: FocusRequester
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val row = items[index]
        // Example: cwOffset 2 and index 0 give absolute row 3.
        val actualRowIndex = cwOffset + 1 + index
        // Only the row matching lastFocusedRowIndex restores lastFocusedItemIndex, while other
        // rows start at 0; a missing requester falls back to a fresh, unattached FocusRequester.
        ContentRow(
            title = row.title,
            items = row.items,
            onFocusChange = remember(viewModel, actualRowIndex) { ContentRowFocusChange(viewModel, actualRowIndex) },
            onItemFocused = remember(viewModel) { ContentRowOnFocus(viewModel) },
            onNavigate = remember(navController) { ContentRowOnNavigate(navController) },
            focusRequester = rowFocusRequesters.getOrNull(actualRowIndex) ?: FocusRequester(),
            navFocusRequester = navFocusRequester,
            initialFocusIndex = if (actualRowIndex == viewModel.lastFocusedRowIndex) viewModel.lastFocusedItemIndex else 0
        )
    }
}
