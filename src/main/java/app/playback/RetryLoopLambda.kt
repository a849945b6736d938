/*
 * When enabled, scrolls a lazy list to a clamped start index and requests focus on probe. It waits
 * two frames before the scroll and one between the scroll and the focus request. onExhausted runs
 * for an empty list, after a failed scroll, frame wait or focus request, and after success.
 */
package app.playback

import androidx.compose.ui.focus.FocusRequester
import app.settings.ContinuationHolder
import app.state.BackgroundScheduler
import app.state.withFrame
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

class RetryLoopLambda(
    private val enabled: Boolean,
    private val startIndex: Int,
    private val candidates: List<Any>,
    private val onExhausted: () -> Unit,
    private val engine: LazyListState,
    private val probe: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!enabled) return
        val size = candidates.size
        // The index is clamped to the list: with 5 candidates, 9 becomes 4 and -2 becomes 0, while
        // an empty list gives null.
        val start = if (size <= 0) null else startIndex.coerceIn(0..size - 1)

        if (start == null) {
            onExhausted()
            return
        }

        repeat(2) {
            BackgroundScheduler.of(coroutineContext).withFrame(
                ContinuationHolder(19))
        }
        // Failures are ignored; the callback runs in every case
        try {
            with(engine) { scrollToItem(start, 0) }
        } catch (_: Exception) {
            onExhausted()
            return
        }
        try {
            BackgroundScheduler.of(coroutineContext).withFrame(ContinuationHolder(20))
        } catch (_: Exception) {
            onExhausted()
            return
        }
        try {
            probe.requestFocus()
        } catch (_: Exception) {
            onExhausted()
            return
        }
        // Reached only when the scroll, the frame wait and the focus request all completed without
        // an exception.
        onExhausted()
    }
}
