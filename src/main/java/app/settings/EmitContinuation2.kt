/*
 * Holds the resumption state for TransformingCollector.emit: the label records where emit
 * suspended, and the saved fields keep its locals across the suspension. When resumed, it stores
 * the result and calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import com.teltavan.tv.data.local.TransformingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation2(val owner: TransformingCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var savedState: Any? = null
    var savedValue: Any? = null
    var savedFlow: Any? = null
    var savedCollector: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption of this continuation.
        this.label = label or Int.MIN_VALUE
        // The null value is passed because emit restores its value from this continuation's saved
        // fields.
        return owner.emit(null, this)
    }
}
