/*
 * A continuation that resumes PlayerSettingsViewModel.setDolbyVisionMode: it stores the result,
 * sets the top bit of resultLabel, and calls the method again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStateContinuation(
    val owner: PlayerSettingsViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var savedValue: Any? = null
    var result: Any? = null
    var resultLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.resultLabel = this.resultLabel or Int.MIN_VALUE
        return owner.setDolbyVisionMode(null, this)
    }
}
