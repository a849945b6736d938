/*
 * Saves the state of AuthRepository.runLocked across suspension, including mutex, owner, result
 * and step, and re-enters it on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ixrivo

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

class MutexLockContinuation(
        val outer: AuthRepository, impl: ContinuationImpl
    ) : ContinuationImpl(impl) {
        var label: Int = 0
        var mutex: Mutex? = null
        var owner: LockOwner? = null
        var result: Any? = null
        var state: Int = 0

        override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result
            // Sets the sign bit of label while keeping its lower bits.
            this.label = label or Int.MIN_VALUE
            return outer.runLocked(this)
        }
    }
