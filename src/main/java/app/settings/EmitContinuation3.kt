/*
 * Continuation for a suspended collector.emit call, holding the label and the saved values that
 * emit needs when it is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.settings

import com.teltavan.tv.data.local.TransformingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation3(
    val collector: TransformingCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var savedValue: Any? = null
    var savedFlow: Any? = null
    var savedItem: Any? = null
    var savedState: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label while keeping its low bits, then re-enters emit with this
        // continuation.
        val a: Int = label or Int.MIN_VALUE
        label = a
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
