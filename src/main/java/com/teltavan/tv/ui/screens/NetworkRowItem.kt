/*
 * Renders one network card in a lazy row: it takes the network at the index, looks up its logo URL
 * by id, and builds an AnimatedNetworkCard with click, focus and left-exit actions bound to that
 * index. focusedIndexState is passed to FocusedIndexAction along with the index.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

private class NetworkRowItem(
    private val items: List<NetworkInfo>,
    private val logoUrlsById: Map<String, String?>,
    private val onNetworkClicked: (NetworkInfo, Int) -> Unit,
    private val onItemFocused: (Int) -> Unit,
    private val openNavBar: () -> Unit,
    private val initialFocusIndex: Int,
    private val restoreFocusRequester: FocusRequester,
    private val focusedIndexState: MutableIntState,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val company = items[index]
        // A missing id and a null map value both give a null logoUrl.
        val logoUrl = logoUrlsById[company.id]

        AnimatedNetworkCard(
            company = company,
            logoUrl = logoUrl,
            onClick = NetworkClickAction(onNetworkClicked, company, index),
            onFocused = FocusedIndexAction(index, onItemFocused, focusedIndexState),
            onExitLeft = if (index == 0) OpenNavBarAction(openNavBar) else null,
            modifier = if (index == initialFocusIndex && initialFocusIndex > 0) {
                Modifier.focusRequester(restoreFocusRequester)
            } else {
                Modifier
            },
        )
    }
}
