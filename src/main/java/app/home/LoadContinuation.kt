/*
 * Keeps the suspended state of ContinueWatchingUtils.collectItems: the last result, a resume
 * label, and the view model, value, iterator and item it carries across suspension points. Each
 * resumption stores the result and re-enters collectItems with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadContinuation(p0: Continuation<Any?>?) : ContinuationImpl(p0) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var repo: HomeViewModel? = null
    var value: Any? = null
    var iterator: Iterator<*>? = null
    var item: Any? = null
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0
        // The sign bit marks the call as a resumption of this continuation.
        label = label or Int.MIN_VALUE
        return ContinueWatchingUtils.collectItems(null, null, this)
    }
}
