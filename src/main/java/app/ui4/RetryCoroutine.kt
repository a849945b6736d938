/*
 * Suspending block that waits for two frames from the frame clock in the running coroutine's
 * context, then asks condition for focus; kind only selects which callback each frame runs.
 */
package app.ui4

import com.elvarex.nicehttp.b_2
import focus.FocusRequester
import frames.FrameCallback
import kotlinx.coroutines.CoroutineScope
import runtime.FrameClocks
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext

class RetryCoroutine(
    val kind: Int,
    continuation: Continuation<*>?,
    val condition: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    // Waits two frames before requesting focus; a failed request is ignored.
    override suspend fun invoke(scope: CoroutineScope) {
        // The frame clock is looked up from coroutineContext on each pass; kinds 1 to 4 map to
        // FrameCallback arguments 18 to 21, and any kind outside 0 to 4 maps to 22.
        repeat(2) {
            val frameClock = FrameClocks.frameClock(coroutineContext)
            when (kind) {
                0 -> frameClock.withFrameNanos(b_2(12))
                1 -> frameClock.withFrameNanos(FrameCallback(18))
                2 -> frameClock.withFrameNanos(FrameCallback(19))
                3 -> frameClock.withFrameNanos(FrameCallback(20))
                4 -> frameClock.withFrameNanos(FrameCallback(21))
                else -> frameClock.withFrameNanos(FrameCallback(22))
            }
        }
        runCatching {
            condition.requestFocus()
        }
    }
}
