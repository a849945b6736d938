/*
 * Keeps a suspended ImageRequestHandler.handle call resumable: the spilled fields carry its locals
 * across suspension, and state holds its resume point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ixrivo

import app.imageloader.ImageRequestHandler
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the suspending call [ImageRequestHandler.handle].
class FetchContinuation(
    val owner: ImageRequestHandler,
    completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var spilledFirst: Any? = null
    var spilledThird: Any? = null
    var spilledList: List<Any?>? = null
    var spilledSecond: Any? = null
    var result: Any? = null
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption before handle is re-entered with null as its first
        // argument.
        this.state = this.state or Int.MIN_VALUE
        return owner.handle(null, this)
    }
}
