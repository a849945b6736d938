/*
 * Keeps the resume state for a suspended SharedFlowOwner.emit call. When resumed, invokeSuspend
 * saves the result, ORs Int.MIN_VALUE into label so that its low bits survive, and calls
 * emit(null, this) to continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import app.actions.SharedFlowOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StreamEmitContinuation(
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
