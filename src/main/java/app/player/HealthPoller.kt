/*
 * Scrolls a list to the top, then tries once per frame, for up to 30 frames, to move focus to the
 * item registered for the current feed id, stopping early when the boolean flag becomes true.
 * Nothing happens when the counter is zero or negative or no feed id is set.
 */
package app.player

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.coroutineContext

class HealthPoller(
    private val feedFlow: String?,
    private val progressHolder: LazyListState,
    private val progressFlow: MutableState<Int>,
    private val viewModel: MutableState<Boolean>,
    private val recordsFlow: Map<String, FocusRequester>,
    private val repository: Int,
) {

    suspend fun poll() {
        if (progressFlow.value <= 0) return
        val feedId = feedFlow ?: return
        progressHolder.scrollToItem(0, 0)
        var timeline = 0
        val retryLimit = 30
        // Wait a frame before each focus attempt and stop once the flag is set.
        while (timeline < retryLimit) {
            schedule()
            if (viewModel.value) return
            // getValue throws for an unregistered id and requestFocus can fail before the item is
            // attached, so failures are swallowed and retried on the next frame.
            runCatching { recordsFlow.getValue(feedId).requestFocus() }
            timeline++
        }
    }

    private suspend fun schedule() {
        val delayMs = coroutineContext.monotonicFrameClock
        when (repository) {
            0 -> delayMs.withFrameNanos(ShimmerHolder(1))
            else -> delayMs.withFrameNanos(SkeletonHolder(16))
        }
    }
}
