@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.trakt

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of ListRepository.loadList between suspensions; resuming re-enters loadList with
 * null and 0 for the arguments already saved here.
 */
class LoadingStateContinuation(
    @JvmField val owner: ListRepository,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {
    @JvmField var key: String? = null
    @JvmField var pending: Any? = null
    @JvmField var state: Int = 0
    @JvmField var result: Any? = null
    @JvmField var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the call as resumed so the suspend function continues from its saved state.
        stateBits = stateBits or Int.MIN_VALUE
        return ListRepository.loadList(owner, null, 0, this)
    }
}
