/*
 * Keeps the suspended state of PrefsFlowCollector.emit, namely the resume value, a label, an owner
 * and three saved slots, and on resumption calls emit again with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation4(
    val collector: PrefsFlowCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var owner: Any? = null
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null

    public override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        result = resumeResult.value
        // Only the sign bit is added, so the lower label bits are kept.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
