/*
 * Renders the streaming-networks row as a lazy list item, saving row 0 focus positions in the view
 * model on focus and on click before navigating to a network route.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController

/** Streaming-networks row at row index 0. */
@Composable
internal fun LazyItemScope.HomeScreenNetworkItem(
    viewModel: HomeViewModel,
    navController: NavController,
    rowFocusRequesters: List<FocusRequester>,
    navFocusRequester: FocusRequester,
    state: State<HomeUiState>
) {
    // Focus returns to the saved item only if row 0 was the last focused row; for example,
    // lastFocusedRowIndex 2 starts at index 0. Up moves focus to navFocusRequester.
    // rowFocusRequesters must not be empty.
    NetworkRow(
        networks = NETWORKS,
        networkLogos = state.value.networkLogos,
        initialFocusIndex = if (viewModel.lastFocusedRowIndex == 0) viewModel.lastFocusedItemIndex else 0,
        onItemClick = { network, index ->
            viewModel.saveFocusPosition(0, index)
            navController.navigate("network/${network.id}")
        },
        onItemFocused = { index ->
            viewModel.saveFocusPosition(0, index)
        },
        rowFocusRequester = rowFocusRequesters[0],
        onFocusUp = navFocusRequester
    )
}
