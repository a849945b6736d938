/*
 * Holds the suspended state of AuthStatus.check; on resume it stores the result, sets the sign bit
 * of flags and calls check again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui5

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for [AuthStatus.check]. */
class ContinuationState(
    val owner: AuthStatus,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var state: Int = 0

    var result: Result<Any?> = Result.success(null)

    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        flags = flags or Int.MIN_VALUE
        return AuthStatus.check(owner, this)
    }
}
