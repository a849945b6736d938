/*
 * Keeps a login's saved state between resumptions. invokeSuspend stores the result's value, marks
 * labelBits and calls the owner's loginSuspend again with this same object. The suppression lets
 * it reach the standard library's internal ContinuationImpl and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import app.auth.AuthRequest
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoginContinuation(
    val owner: AuthViewModel,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var savedSelf: Any? = null
    var savedArg: Any? = null
    var savedJob: AuthRequest? = null
    var savedRef: Any? = null
    var savedHolder: Any? = null
    var savedSource: Any? = null
    var savedTarget: Any? = null
    var savedValue: Any? = null
    var savedIndex: Int = 0
    var savedTime: Long = 0
    var result: Any? = null
    var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // keeps the raw, unboxed result for the owner to read
        this.result = result.value
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the lower bits, so 1 becomes
        // 0x80000001.
        labelBits = labelBits or Int.MIN_VALUE
        return owner.loginSuspend(this)
    }
}
