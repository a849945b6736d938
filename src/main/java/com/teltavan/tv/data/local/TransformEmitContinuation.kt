/*
 * Carries a suspended TransformCollector.emit call across a suspension in four untyped slots plus
 * its result and step, and restarts it by passing itself back to emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TransformEmitContinuation(val outer: TransformCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var arg1: Any? = null
    var arg2: Any? = null
    var arg3: Any? = null
    var arg4: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // In this class only this resume path sets the top bit; the step stays in the lower bits.
        label = label or Int.MIN_VALUE
        return outer.emit(null, this)
    }
}
