/*
 * Holds a suspended writeForProfile frame with a BooleanRef slot, the resumed value and the label;
 * on resumption it stores the value, sets the label's top bit, and calls writeForProfile with 0,
 * 0L and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Re-enters LibraryPreferences.writeForProfile when resumed.
class PassthroughBContinuation(val owner: LibraryPreferences, impl: ContinuationImpl) :
    ContinuationImpl(impl) {
    var flag: Ref.BooleanRef? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return owner.writeForProfile(0, 0L, this)
    }
}
