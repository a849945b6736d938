/*
 * Holds a suspended readDelay frame with a json slot, the resumed value and the label; on
 * resumption it stores the value, sets the label's top bit to mark a resumption, and calls
 * readDelay with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Re-enters AudioDelayRepository.readDelay when resumed.
class PassthroughAContinuation(val owner: AudioDelayRepository, impl: ContinuationImpl) :
    ContinuationImpl(impl) {
    var json: String? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return owner.readDelay(null, this)
    }
}
