/*
 * Resumes LibraryPuller.pull after a suspension by saving the resume value and calling pull again
 * with this continuation as its state.
 */
package app.sync2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CallContinuation(
    private val owner: LibraryPuller,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label while its low bits keep the step number reached.
        label = label or Integer.MIN_VALUE
        val v = owner.pull(0, cont = this)
        if (v === COROUTINE_SUSPENDED) return v
        return v
    }
}
