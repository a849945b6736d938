/*
 * Holds the suspended state of awaitCondition between resumptions. On resume it stores the result,
 * sets the sign bit of flags, and calls awaitCondition(0, this, null) with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.detail2

import app.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryStateMachine(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var state: FocusRequester? = null
    @JvmField var page = 0
    @JvmField var count = 0
    @JvmField var index = 0
    @JvmField var lastValue: Any? = null
    @JvmField var flags = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastValue = result
        this.flags = this.flags or Int.MIN_VALUE
        return awaitCondition(0, this, null)
    }
}
