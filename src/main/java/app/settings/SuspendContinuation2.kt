/*
 * Holds the suspended state of SettingsRepository.updateSetting. On resume it saves the result,
 * sets the top bit of label, and calls updateSetting(0, this) again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation2(
    val owner: SettingsRepository,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var index: Int = 0
    var savedValue: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.updateSetting(0, this)
    }
}
