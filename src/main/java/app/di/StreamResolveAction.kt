/*
 * Moves focus to the first source row when the chip is visible, unless the error message already
 * equals one of the listed routes. It waits for frames before asking that row's FocusRequester.
 */
package app.di

import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

class StreamResolveAction(
    val chipVisible: Boolean,
    val errorMessage: String?,
    val sourceResults: List<DrawerItem>,
    val sourceFocusRequesters: Map<String, FocusRequester>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!chipVisible) return
        if (errorMessage != null && sourceResults.any { it.route == errorMessage }) return
        // An empty result list ends the call quietly here, and a route with no registered
        // requester ends it on the next line.
        val target = sourceResults.firstOrNull()?.route ?: return
        val requester = sourceFocusRequesters[target] ?: return
        // Wait two frames so the target row is attached before focus is requested.
        repeat(2) {
            coroutineContext.monotonicFrameClock.withFrameNanos { }
        }
        // runCatching discards any exception from requestFocus, so the coroutine finishes normally
        // either way.
        runCatching { requester.requestFocus() }
    }
}
