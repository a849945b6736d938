/*
 * Keeps the resumed value and label of a suspended loadForProfile call; on resumption it stores
 * the value, sets the label's top bit, and calls loadForProfile with 0 and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Re-enters WatchProgressStore.loadForProfile when resumed.
class PassthroughPContinuation(val owner: WatchProgressStore, impl: ContinuationImpl) :
    ContinuationImpl(impl) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return owner.loadForProfile(0, this)
    }
}
