/*
 * Holds the suspended state of viewModel.loadDetails between resumptions. On resume it stores the
 * result, sets the sign bit of flags, and calls loadDetails again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.detail2

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DetailStateMachine(
    @JvmField val viewModel: DetailViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField var label = 0
    @JvmField var resultA: Any? = null
    @JvmField var resultB: Any? = null
    @JvmField var resultC: Any? = null
    @JvmField var lastValue: Any? = null
    @JvmField var flags = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastValue = result
        this.flags = this.flags or Int.MIN_VALUE
        return viewModel.loadDetails(this)
    }
}
