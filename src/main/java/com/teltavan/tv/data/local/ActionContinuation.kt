/*
 * Holds the suspended state of BingeGroupCache.getBingeGroup and, when resumed, calls that method
 * again with a null first argument and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ActionContinuation(
    val owner: BingeGroupCache,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var mask = 0
    var key: String? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // ORing in Int.MIN_VALUE sets only the sign bit, so the lower bits of mask keep their
        // stored value.
        this.mask = this.mask or Int.MIN_VALUE
        return owner.getBingeGroup(null, this)
    }
}
