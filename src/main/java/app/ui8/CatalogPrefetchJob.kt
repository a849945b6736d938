/*
 * Moves focus to the item at index in a catalog row and records its focus key in playerState once
 * focus has landed. It scrolls the list to the item unless a scroll is already running, then
 * requests focus on the item's requester and checks selectionState after each attempt. The key is
 * stored only after a confirmed focus, so a call for the key already stored returns at once.
 */
package app.ui8

import com.teltavan.tv.domain.model.CatalogRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.prefetchCatalogItem(
    index: Int,
    row: CatalogRow,
    resolverMap: Map<String, FocusRequester>,
    playback: LazyListState,
    selectionState: MutableIntState,
    keyPrefix: String,
    playerState: MutableState<String?>,
) {
    // An out-of-range index clears the stored key, so a later call with a valid index is not
    // skipped.
    if (index < 0 || index >= row.items.size) {
        playerState.value = null
        return
    }
    val key = itemFocusKey(index, keyPrefix)
    if (playerState.value == key) return
    val resolver = resolverMap.getValue(key)
    if (!playback.isScrollInProgress) {
        runCatching { playback.scrollToItem(index, 0) }
    }
    var focused = false
    // Up to six attempts, each requesting focus between two frames
    for (attempt in 0 until 6) {
        withFrameNanos { }
        runCatching { resolver.requestFocus() }
        withFrameNanos { }
        // Success is judged by selectionState matching the index, not by what requestFocus
        // returns.
        focused = selectionState.intValue == index
        if (focused) break
    }
    // After six misses playerState stays as it was, so the same index can be tried again.
    if (!focused) return
    playerState.value = key
}
