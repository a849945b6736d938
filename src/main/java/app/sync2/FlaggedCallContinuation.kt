/*
 * Resumes StartupSyncService.runStep after a suspension. It records the resume value in lastResult
 * and calls runStep again with this continuation, leaving result untouched.
 */
package app.sync2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlaggedCallContinuation(
    private val owner: StartupSyncService,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var lastResult: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // Sets label's top bit while its low bits still hold the step reached.
        label = label or Integer.MIN_VALUE
        val v = owner.runStep(tvSlot = 0, func = null, cont = this, pad = false)
        // A suspended marker and a finished value both pass up unwrapped.
        if (v === COROUTINE_SUSPENDED) return v
        return v
    }
}
