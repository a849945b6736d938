/*
 * A suspend effect that jumps listState straight to index, without animation.
 */
package app.ui.detail2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

private class EpisodeScrollEffect(
    private val enabled: Boolean,
    private val listState: LazyListState,
    private val index: Int,
    private val itemCountState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns early while the item count is zero or below, or while the effect is disabled, so
        // scrollToItem never runs on an empty list.
        if (itemCountState.intValue <= 0 || !enabled) return
        listState.scrollToItem(index)
    }
}
