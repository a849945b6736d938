@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of PlayerSettingsViewModel.clampBufferSize: keeps the resumed result, marks the resume and re-enters the call.
class SuspendContinuation3(
    @JvmField val owner: PlayerSettingsViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var savedInt: Int = 0
    @JvmField var savedValue: Any? = null
    @JvmField var result: Any? = null
    @JvmField var flags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR-ing in Int.MIN_VALUE sets only the top bit of flags. The lower bits it already holds
        // are kept for clampBufferSize to read on re-entry.
        flags = flags or kotlin.Int.Companion.MIN_VALUE
        return owner.clampBufferSize(0, this)
    }
}
