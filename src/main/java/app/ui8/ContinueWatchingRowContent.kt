/*
 * Supplies the item content of a continue-watching LazyRow as a callable object. Compose calls
 * invoke with the row's LazyListScope, and it adds one CardRowContent per entry of items. Every
 * constructor value goes unchanged to each card, along with the card's own item and the whole
 * list.
 */
package app.ui8

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.text.TextStyle
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import app.state.l1_2
import app.state.t1_2

/**
 * Content of the continue-watching LazyRow: one card per entry of [items].
 */
class ContinueWatchingRowContent(
    val items: List<Any>,
    val cache: Map<Any, Any>,
    val listState: t1_2,
    val onItemClick: (Any) -> Unit,
    val itemWidth: Float,
    val itemSpacing: Float,
    val showTitle: Boolean,
    val highlight: Boolean,
    val style: ContinueWatchingCardStyle,
    val cornerRadius: Float,
    val textStyle: TextStyle,
    val onRemove: (Any) -> Unit,
    val pendingFocusIndex: l1_2,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Keys must be unique within the row, so the index is put before the hash. Two entries
        // with equal hashes h at positions 0 and 3 get the keys "0:h" and "3:h".
        lazyRow.itemsIndexed(
            items = items,
            key = { index, item -> "$index:${item.hashCode()}" },
        ) { _, item ->
            CardRowContent(
                item = item,
                items = items,
                cache = cache,
                listState = listState,
                onItemClick = onItemClick,
                itemWidth = itemWidth,
                itemSpacing = itemSpacing,
                showTitle = showTitle,
                highlight = highlight,
                style = style,
                cornerRadius = cornerRadius,
                textStyle = textStyle,
                onRemove = onRemove,
                pendingFocusIndex = pendingFocusIndex,
            )
        }
    }
}
