@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import kotlin.Result
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumption state for owner.refreshSuspend. The saved fields carry locals and flags from one
 * suspension point to the next resume.
 */
internal class RefreshContinuation2(
    val owner: AuthViewModel,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var savedIndex: Int = 0
    var savedArg: Any? = null
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedHolder: Any? = null
    var savedFlag: Boolean = false
    var savedForce: Boolean = false
    var result: Any? = null
    var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // keeps the raw, unboxed result for the owner to read
        this.result = result.value
        // Sets only the sign bit, so the step label kept in the lower bits is unchanged.
        labelBits = labelBits or Int.MIN_VALUE
        val o = owner.refreshSuspend(this)
        // A suspension marker is passed up unchanged so the caller suspends too. It must never be
        // wrapped in a Result.
        if (o == COROUTINE_SUSPENDED) return o
        // returns the raw value as it is, success or failure
        return o
    }
}
