/*
 * Scrolls the pager to the page only when attempts exceeds one, then always resets the list to its
 * top.
 */
package app.anime.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

suspend fun runDelayedCall(
    attempts: Int,
    source: PagerState,
    page: Int,
    target: LazyListState
) {
    if (attempts > 1) {
        source.scrollToPage(page)
    }
    target.scrollToItem(0, 0)
}
