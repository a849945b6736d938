/*
 * Moves focus to the page requester whose index is pending in indexState, trying for up to three
 * frames. The index is reported through onReady only when a request succeeds. For any non-negative
 * index, the pending value is cleared afterwards, whether or not focus was gained.
 */
package app.ui8

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

private class RetryPageCoroutine(
    private val mode: Int,
    private val pages: Map<Int, FocusRequester>,
    private val indexState: MutableState<Int?>,
    private val onReady: MutableIntState
) {
    suspend fun run() {
        val targetIndex = indexState.value
        // A negative index is returned on without being cleared.
        if (targetIndex == null || targetIndex < 0) {
            return
        }
        val requester = pages[targetIndex]
        if (requester == null) {
            indexState.value = null
            return
        }
        var attempt = 0
        var success = false
        // Wait a frame before each focus attempt, at most three attempts
        while (attempt < 3) {
            withFrameNanos { }
            // A thrown exception counts as a failed attempt, so it does not escape the coroutine.
            success = runCatching { requester.requestFocus() }.getOrNull() == true
            if (success) {
                break
            }
            attempt++
        }
        if (success) {
            onReady.intValue = targetIndex
        }
        indexState.value = null
    }
}
