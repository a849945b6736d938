/*
 * Renders a single entry of a lazy list or lazy grid, using whichever invoke matches the scope. In
 * a list the items are TrackInfo, matched against selectedIndex, and decorations is one
 * FocusRequester. In a grid the items are AvatarCatalogItem, matched by id against selectedId, and
 * decorations maps each id to its FocusRequester.
 */
package app.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import app.ui8.ItemRow
import com.teltavan.tv.data.remote.supabase.AvatarCatalogItem

class SelectableItemContent(
    val kind: Int,
    val items: List<Any?>,
    val selectedIndex: Int,
    val onItemClick: (Any?) -> Unit,
    val onItemLongClick: (Any?) -> Unit,
    val decoration: FocusRequester?,
    val selectedId: Any?,
    val decorations: Any?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val info = items[index] as TrackInfo
        val isSelected: Boolean = (info.index == selectedIndex)
        // remember is keyed on the callback and the item, so the click lambda stays the same
        // across recompositions until either one changes.
        val onClick = remember(onItemClick, info) { { onItemClick(info) } }
        val onLongClick = remember(onItemLongClick, info) { { onItemLongClick(info) } }
        // The focus requester goes only to the selected entry. When selectedIndex is negative, it
        // goes to the entry equal to the first element of selectedId instead.
        renderListItem(
            label = info,
            isSelected = isSelected,
            onClick = onClick,
            onLongClick = onLongClick,
            // Without a selected index, the first entry takes the focus.
            focusRequester = if (info.index != selectedIndex && (selectedIndex >= 0 || info != (selectedId as List<*>).firstOrNull())) {
                null
            } else {
                decorations as FocusRequester?
            },
            focusUpRequester = decoration
        )
    }

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index] as AvatarCatalogItem
        val isSelected: Boolean = item.id == selectedId
        // getValue throws if the map has no requester for this id.
        val focusRequester = (decorations as Map<*, *>).getValue(item.id) as FocusRequester
        // Entries placed before selectedIndex get decoration as an extra requester. Example: with
        // selectedIndex 3, indexes 0 to 2 receive it.
        val focusRequester2 = if (index < selectedIndex) decoration else null
        // The grid click lambda takes one argument and ignores it, always passing this item.
        val onClick = remember(onItemClick, item) { { _: Any? -> onItemClick(item) } }
        val onLongClick = remember(onItemLongClick, item) { { onItemLongClick(item) } }
        ItemRow.render(item, isSelected, focusRequester, focusRequester2, onClick, onLongClick)
    }
}
