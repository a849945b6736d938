/*
 * Holds a suspended SettingsEmitter.emit frame: four untyped state slots, the resumed value and
 * the label. On resumption it stores the value, sets the label's top bit to mark a resumption, and
 * calls emit with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Re-enters SettingsEmitter.emit when resumed.
class EmitContinuation2(val owner: SettingsEmitter, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var stateF: Any? = null
    var stateH: Any? = null
    var stateI: Any? = null
    var stateJ: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.owner.emit(null, this)
    }
}
