/*
 * Keeps a suspended SyncPlaybackService.execute call resumable; it spills no locals and holds only
 * result and state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ixrivo

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the suspending call [SyncPlaybackService.execute].
class UpdateContinuation(
    val owner: SyncPlaybackService,
    completion: ContinuationImpl?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags a resumption before execute is re-entered.
        this.state = this.state or Int.MIN_VALUE
        return owner.execute(this)
    }
}
