/*
 * Keeps the resumed value and label of a suspended readForProfile call; on resumption it stores
 * the value, sets the label's top bit to mark a resumption, and calls readForProfile with 0 and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Re-enters WatchedItemsPreferences.readForProfile when resumed.
class PassthroughFContinuation(val owner: WatchedItemsPreferences, impl: ContinuationImpl) :
    ContinuationImpl(impl) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return owner.readForProfile(0, this)
    }
}
