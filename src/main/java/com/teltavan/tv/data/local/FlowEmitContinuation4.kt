/*
 * Holds the suspended state of a RepositoryFlowCollector emit call and resumes it by calling
 * owner.emit again with a null value and this object.
 */
package com.teltavan.tv.data.local

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlowEmitContinuation4(val owner: RepositoryFlowCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var valueRef: Any? = null; var continuationRef: Any? = null; var itemRef: Any? = null; var downstreamRef: Any? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so 1 becomes
        // -2147483647.
        this.label = this.label or Integer.MIN_VALUE
        return owner.emit(null, this)
    }
}
