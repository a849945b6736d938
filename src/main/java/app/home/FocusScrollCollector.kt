/*
 * Scrolls a lazy list when a newly focused key belongs to a row whose top sits too close to the
 * viewport end. Each emitted key is matched against Catalog and CollectionFolder2 row payloads.
 * After a 50 ms delay, the row's visible offset plus lookAhead is compared with viewportEndOffset.
 * The list then scrolls by the overflow plus a padding from scrollHelper, with isScrolling true
 * during the scroll.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.animation.ServiceHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.ui.unit.Density

class FocusScrollCollector(
    val catalogState: HeroCarouselRow,
    val rowStore: LazyListState,
    val lookAhead: Int,
    val scrollHelper: Density,
    val isScrolling: MutableState<Boolean>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        scrollToContent(value)
    }

    suspend fun scrollToContent(focusKey: String?) {
        if (focusKey == null) return
        val rowIdx = catalogState.items.rows.indexOfFirst { catalog ->
            when (val payload = catalog.payload) {
                is Catalog -> payload.focusKey == focusKey
                is CollectionFolder2 -> payload.focusKey == focusKey
                else -> false
            }
        }
        if (rowIdx < 0) return
        delay(50)
        val rowState = rowStore.layoutInfo
        val rowInfo = rowState.visibleItemsInfo.firstOrNull { it.index == rowIdx } ?: return
        val maxIdx = rowState.viewportEndOffset
        val neededIdx = rowInfo.offset + lookAhead
        // For example, an offset of 900, a lookAhead of 200 and an end of 1000 give an overflow of
        // 100.
        if (neededIdx > maxIdx) {
            val extra = neededIdx - maxIdx
            val offsetPx = scrollHelper.I(15) + extra
            isScrolling.value = true
            try {
                ServiceHelper.scrollBy(rowStore, offsetPx)
            } finally {
                // The flag is reset even when the scroll is cancelled or throws.
                isScrolling.value = false
            }
        }
    }
}
