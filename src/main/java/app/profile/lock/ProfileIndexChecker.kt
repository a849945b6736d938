/*
 * Suspending effect that waits two frames and then moves focus to the requester at
 * pendingFocusIndex, ignoring indices that are negative or out of range.
 */
package app.profile.lock

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class ProfileIndexChecker(
    private val requesters: List<FocusRequester>,
    private val pendingFocusIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait two frames so the focus targets are attached.
        repeat(2) {
            withFrameNanos { }
        }
        if (requesters.isNotEmpty() && pendingFocusIndex >= 0 && pendingFocusIndex < requesters.size) {
            // Any exception thrown by requestFocus is caught and dropped.
            runCatching { requesters[pendingFocusIndex].requestFocus() }
        }
    }
}
