/*
 * Continuation for a suspending load on AddonPreferences. It keeps three saved values, the last
 * resume result and a label, and re-enters owner.load(this) on each resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation(
    val owner: AddonPreferences,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var valueA: Any? = null

    var valueB: Any? = null

    var valueC: Any? = null

    var result: Result<Any?> = Result.success(null)

    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of state, which the callee can test to tell a resumption from a fresh
        // call.
        state = state or Int.MIN_VALUE
        return owner.load(this)
    }
}
