/*
 * Holds the suspended state of TransformingCollector.emit: each resume stores the result, sets the
 * top bit of state, and re-enters emit with a null value and this continuation.
 */
package app.player

import com.teltavan.tv.data.local.TransformingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(val collector: TransformingCollector, continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    var result: Any? = null
    var state: Int = 0
    var lastValue: Any? = null
    var lastSetting: Any? = null
    var lastRecord: Any? = null
    var lastItem: Any? = null

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        state = state or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
