/*
 * Renders one entry of a lazy content row as a MediaCard and turns the row's shared callbacks into
 * per-item function objects. Each object sits in a remember keyed on the values it captures, so it
 * is rebuilt only when one of those values changes. The item is looked up by index, so the index
 * must lie within items.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.teltavan.tv.data.model.TmdbMedia

internal class ContentRowItem(
  private val items: List<TmdbMedia>,
  private val onItemFocused: (TmdbMedia, Int) -> Unit,
  private val onItemUnfocused: () -> Unit,
  private val onItemClicked: (TmdbMedia) -> Unit,
  private val navFocusRequester: FocusRequester?,
  private val openNavBar: () -> Unit,
  private val initialFocusIndex: Int,
  private val restoreFocusRequester: FocusRequester?,
  private val focusedIndex: MutableIntState,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
            val item = items[index]

              MediaCard(
               media = item,
               index = index,
               onFocused = remember(index, item, onItemFocused) { ContentRowFocusAction(index, onItemFocused, item, focusedIndex) },
               onUnfocused = onItemUnfocused,
               onClick = remember(item, onItemClicked) { ContentRowClickAction(onItemClicked, item) },
               // Only the first card, and only when a nav bar is present, can move up to the nav bar
               onMoveUpToNav = if (index == 0 && navFocusRequester != null) {
                   remember(openNavBar) { ContentRowOpenNavBarAction(openNavBar) }
               } else {
                   null
               },
               focusRequester = if (index == initialFocusIndex && initialFocusIndex > 0) restoreFocusRequester else null,
           )
    }
}
