/*
 * Keeps the state of source.emit between resumptions. When resumed, it records the raw outcome,
 * sets the sign bit of label and calls emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.detail2

import com.teltavan.tv.data.local.FlowEmitter2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation3(
    @JvmField val source: FlowEmitter2,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    @JvmField var stateI: Any? = null
    @JvmField var stateJ: Any? = null
    @JvmField var stateH: Any? = null
    @JvmField var stateF: Any? = null

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw result object, not a boxed Result.
        this.result = result.value
        // In the Kotlin coroutine state-machine convention, the Int.MIN_VALUE bit marks the call
        // as a resumption.
        this.label = label or Int.MIN_VALUE
        return source.emit(null, this)
    }
}
