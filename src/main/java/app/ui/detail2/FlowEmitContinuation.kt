/*
 * Resumes a suspended emit. invokeSuspend stores the incoming result and sets the sign bit of
 * labelMask. It then calls outer.emit again with this object, whose fields keep values across the
 * suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.detail2

import app.navigation2.FlowEmitter
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation(
    val outer: FlowEmitter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var labelMask: Int = 0
    var sink: Any? = null
    var item: Any? = null
    var previous: Any? = null
    var state: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelMask = labelMask or Int.MIN_VALUE
        return outer.emit(null, this)
    }
}
