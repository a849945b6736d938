/*
 * Holds suspended state for FloatEvent's emit and resumes it by storing the result, flagging label
 * and calling owner.emit with null.
 */
package com.teltavan.tv.data.local

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class MapEmitContinuation(
    private val owner: FloatEvent,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var valueRef: Any? = null; var continuationRef: Any? = null; var itemRef: Any? = null; var downstreamRef: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR can be repeated without harm, since label 2 becomes -2147483646 and stays that
        // value.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
