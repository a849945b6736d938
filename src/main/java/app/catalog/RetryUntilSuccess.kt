/*
 * Repeatedly requests focus on one requester until an attempt succeeds or the attempts run out. It
 * waits one frame after each failed try, and a final failure is silent.
 */
package app.catalog

import app.focus.FocusRequester
import app.state.frameClock
import app.state.awaitFrame
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

// ============================================================================
// HELPER: Retry until success
// ============================================================================

private suspend fun retryUntilSuccess(
    mode: Int = 0, // 0=any call without exception counts, 1=the request's result counts
    attempts: Int = 6,
    scope: CoroutineScope,
    requester: FocusRequester,
) {
    // Mode 0 counts any call that returns without throwing as a success. Mode 1 needs requestFocus
    // to return true. With the default of 6 attempts, there are up to 6 tries.
    if (mode == 0) {
        repeat(attempts) {
            val ok = runCatching { requester.requestFocus(); true }.getOrDefault(false)
            if (ok) return
            coroutineContext.frameClock.awaitFrame { }
        }
    } else {
        repeat(attempts) {
            val ok = runCatching { requester.requestFocus() }.getOrDefault(false)
            if (ok) return
            coroutineContext.frameClock.awaitFrame { }
        }
    }
}
