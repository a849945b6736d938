/*
 * Keeps a suspended AuthRepository.execute call resumable, holding two spilled locals and its
 * resume point in state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ixrivo

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the suspending call [AuthRepository.execute].
class StepContinuation(
    val owner: AuthRepository,
    completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var spilledSecond: Any? = null
    var result: Any? = null
    var state: Int = 0
    var spilledFirst: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption, and execute is then re-entered with null and this
        // continuation.
        this.state = this.state or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}
