/*
 * Saves a suspended call of AuthState2.process: the arg fields and label hold its state. On
 * resume, invokeSuspend stores result.value, sets the label's top bit and calls process again with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContinuationState(val outer: AuthState2, completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var arg0: Any? = null
    var arg1: Any? = null
    var arg2: Any? = null
    var arg3: Any? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return outer.process(null, null, this)
    }
}
