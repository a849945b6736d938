package app.ui4

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.max

class PagePreload(
    private val index: Int,
    private val owner: LazyListState,
    private val mode: Int = 0,
) {
    // mode 0 scrolls to the item before index, mode 1 back to the start, any other mode to index itself
    suspend fun run() {
        if (mode == 0) {
            // Clamped so index 0 scrolls to 0 instead of -1.
            owner.scrollToItem(max(index - 1, 0))
        } else if (mode != 1) {
            if (index >= 0) {
                owner.scrollToItem(index)
            }
        } else if (index > 0) {
            // Mode 1 skips the scroll when index is 0 or below.
            owner.scrollToItem(0, 0)
        }
    }
}
