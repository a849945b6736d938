/*
 * Stores the state of a suspended AuthViewModel.refresh call. On resumption, invokeSuspend records
 * the result, sets the sign bit of label and calls refresh again with this object as its
 * continuation, so refresh continues from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * RefreshContinuation - Coroutine Continuation
 *
 * Holds the suspended state of [AuthViewModel.refresh] and resumes it.
 */
internal class RefreshContinuation(
    val owner: AuthViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var stateA: Any? = null
    var stateB: Any? = null
    var stateC: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return AuthViewModel.refresh(owner, null, null, this)
    }
}
