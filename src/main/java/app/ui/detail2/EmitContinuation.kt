/*
 * Suspension state for IndexedFlowCollector.emit: the saved fields hold values across a
 * suspension, label records where to resume, and invokeSuspend stores the result and calls emit
 * again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.detail2

import com.teltavan.tv.data.local.IndexedFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Class: EmitContinuation
class EmitContinuation(
    val owner: IndexedFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var savedA: Any? = null
    var savedB: Any? = null
    var savedC: Any? = null
    var savedD: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so the resume point kept in the lower bits
        // survives.
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
