/*
 * Holds the resume state for a suspending ApiCallRunner.lock call, including the mutex, a pending
 * value, a label and the last result. On resumption it sets the top bit of stateFlags and calls
 * owner.lock again, passing null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.trakt

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

class MutexLockContinuation2(@JvmField val owner: ApiCallRunner, completion: ContinuationImpl) :
        ContinuationImpl(
            completion
    ) {
    @JvmField
    var stateFlags: Int = 0

    @JvmField
    var mutex: Mutex? = null

    @JvmField
    var pendingValue: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        stateFlags = stateFlags or Int.MIN_VALUE
        return owner.lock(null, this)
    }

}
