/*
 * When mode is true, requests focus on targetProvider, waits two frames and requests it again,
 * then finishes by either clearing isActive with status -1 or calling onSuccess. A checkEnabled
 * outside 0 until maxAttempts skips the focus requests but still runs that same finish step, and
 * exceptions from requestFocus are swallowed.
 */
package app.discover

import app.focus.FocusRequester
import app.trakt.TraktMappingFunction
import app.state.BackgroundScheduler
import androidx.compose.runtime.MutableState
internal class RetryLoader(
    private val mode: Boolean,
    private val checkEnabled: Int,
    private val maxAttempts: Int,
    private val onSuccess: Function0<Unit>,
    private val targetProvider: FocusRequester,
    private val isActive: MutableState<Boolean>,
    private val statusState: MutableState<Int>
) {
    suspend fun run() {
        if (!mode) {
            return
        }
        // Example: checkEnabled 3 with maxAttempts 3 counts as out of range.
        if (checkEnabled < 0 || checkEnabled >= maxAttempts) {
            if (isActive.value) {
                isActive.value = false
                statusState.value = -1
            } else {
                onSuccess()
            }
            return
        }
        try {
            targetProvider.requestFocus()
        } catch (exception: Exception) {
        }
        // Wait two frames before requesting focus again
        var repeatCount = 0
        while (repeatCount < 2) {
            BackgroundScheduler.frameClock(kotlinx.coroutines.currentCoroutineContext()).withFrameNanos(TraktMappingFunction(28))
            ++repeatCount
        }
        try {
            targetProvider.requestFocus()
        } catch (exception: Exception) {
        }
        // When isActive was set, this only resets it and sets statusState to -1; onSuccess is not
        // called.
        if (isActive.value) {
            isActive.value = false
            statusState.value = -1
        } else {
            onSuccess()
        }
    }
}
