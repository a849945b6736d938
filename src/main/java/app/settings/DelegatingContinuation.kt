package app.settings

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelegatingContinuation(
    val owner: RowsGrid,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    /**
     * Stores the resumed value, rethrowing a failure. It sets label's sign bit and re-enters
     * resetPlaybackOptions.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.getOrThrow()
        label = label or Int.MIN_VALUE
        return owner.resetPlaybackOptions(this)
    }
}
