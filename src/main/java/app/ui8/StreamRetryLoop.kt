/*
 * Moves focus to one list item through its cached FocusRequester, retrying on later frames, and
 * records the index in indexState only once a request succeeds.
 */
package app.ui8

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.focus.FocusRequester
import app.di.SwitchLambda
import kotlin.coroutines.coroutineContext

class StreamRetryLoop(
    val index: Int,
    val items: List<*>,
    val cache: Map<Int, FocusRequester>,
    val indexState: MutableIntState,
    val variant: Int,
) {
    // Tries to focus the item at [index] up to three times, waiting one frame before each attempt.
    suspend fun run() {
        // Any index outside the list clears the selection to -1 without trying focus; with an
        // empty list every index lands here.
        if (index < 0 || index >= items.size) {
            indexState.intValue = -1
            return
        }
        // Nothing is attempted when indexState already holds this index.
        if (indexState.intValue == index) return
        var success = false
        var attempt = 0
        pause()
        while (true) {
            val requester = cache[index]
            // A missing requester, a false result or a thrown exception all count as a failed
            // attempt.
            if (requester != null && runCatching { requester.requestFocus() }.getOrNull() == true) {
                success = true
                break
            }
            attempt++
            if (attempt >= 3) break
            pause()
        }
        if (success) {
            indexState.intValue = index
        }
    }

    private suspend fun pause() {
        val block = if (variant == 0) SwitchLambda(28) else CollectionStore(0)
        coroutineContext.monotonicFrameClock.withFrameNanos(block as (Long) -> Any?)
    }
}
