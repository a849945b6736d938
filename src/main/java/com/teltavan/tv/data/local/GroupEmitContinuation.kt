/*
 * Holds resume state for SharedFlowOwner.emit. invokeSuspend stores the outcome, sets label's top
 * bit and re-enters emit with a null value and itself. For example, label 2 becomes Int.MIN_VALUE
 * + 2.
 */
package com.teltavan.tv.data.local

import app.actions.SharedFlowOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GroupEmitContinuation(
    val owner: SharedFlowOwner,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    var spilledA: Any? = null
    var spilledB: Any? = null
    var spilledC: Any? = null
    var spilledD: Any? = null
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
