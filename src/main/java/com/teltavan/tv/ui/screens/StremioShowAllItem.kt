/*
 * Renders the show-all button that sits at row position 0, ahead of the meta cards, whose
 * positions are shifted by one.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp

private class StremioShowAllItem(
    private val onShowAllClicked: () -> Unit,
    private val showAllWidth: Dp,
    private val showAllHeight: Dp,
    private val navFocusRequester: FocusRequester?,
    private val initialFocusIndex: Int,
    private val restoreFocusRequester: FocusRequester?,
    private val onItemFocused: (Int) -> Unit,
    private val openNavBar: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ShowAllButton(
            onClick = onShowAllClicked,
            width = showAllWidth,
            height = showAllHeight,
            onExitLeft = if (navFocusRequester != null) openNavBar else null,
            restoreFocusRequester = if (initialFocusIndex == 0) restoreFocusRequester else null,
            onFocused = { onItemFocused(0) },
        )
    }
}
