/*
 * Renders one entry of the continue-watching row as a ContinueWatchingCard and wraps the shared
 * callbacks in per-item function objects held by remember. The first card can always move up to
 * the nav bar, and no shared focused-index state is written. The entry is looked up by index, so
 * the index must lie within items.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.teltavan.tv.data.watch.WatchProgress

internal class ContinueWatchingRowItem(
  private val items: List<WatchProgress>,
  private val editMode: Boolean,
  private val onItemRemoved: (WatchProgress) -> Unit,
  private val onItemClicked: (WatchProgress) -> Unit,
  private val onItemFocused: (Int) -> Unit,
  private val openNavBar: () -> Unit,
  private val initialFocusIndex: Int,
  private val restoreFocusRequester: FocusRequester?,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
            val entry = items[index]

              ContinueWatchingCard(
               entry = entry,
               editMode = editMode,
               onClick = remember(editMode, onItemRemoved, entry, onItemClicked) { ContinueWatchingRowClickAction(editMode, onItemRemoved, entry, onItemClicked) },
               onFocused = remember(index, onItemFocused) { ContinueWatchingRowFocusAction(onItemFocused, index) },
               // Only the first card can move up to the nav bar
               onMoveUpToNav = if (index == 0) {
                   remember(openNavBar) { ContinueWatchingRowOpenNavBarAction(openNavBar) }
               } else {
                   null
               },
               focusRequester = if (index == initialFocusIndex && initialFocusIndex > 0) restoreFocusRequester else null,
           )
    }
}
