/*
 * Holds the saved fields and step label of a suspended TransformingCollector.emit call; on
 * resumption, invokeSuspend stores the result and calls emit again with a null value and this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import com.teltavan.tv.data.local.TransformingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    val owner: TransformingCollector,
    completion: Continuation<kotlin.Any?>?,
) : ContinuationImpl(completion) {
    var result: kotlin.Any? = null

    var label: kotlin.Int = 0

    var kind: Any? = null

    var state: Any? = null

    var value: Any? = null

    var item: Any? = null

    override fun invokeSuspend(result: Result<kotlin.Any?>): kotlin.Any? {
        this.result = result.value

        // Only the sign bit is set here; the lower bits of label stay as they were.
        this.label = this.label or kotlin.Int.Companion.MIN_VALUE

        return owner.emit(null, this)
    }
}
