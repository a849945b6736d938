/*
 * Keeps ExtractorConfig.fetchConfig's state between suspensions: the Mutex, a wasLocked flag, the
 * last result and a resume label. invokeSuspend stores the result, sets resumeLabel's sign bit and
 * re-enters owner.fetchConfig(false, this).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media.parse

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

class MutexLockContinuation(
    val owner: ExtractorConfig,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var mutex: Mutex? = null
    var wasLocked: Boolean = false
    var result: Any? = null
    var resumeLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        resumeLabel = resumeLabel or Int.MIN_VALUE
        return owner.fetchConfig(false, this)
    }
}
