/*
 * Saves the suspended state of NextEpisodeController.lookupStream: arg1, arg2, the stream, the
 * view model and the result. On resuming it stores the result, sets the top bit of stateBits and
 * re-enters lookupStream with null arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player

import com.teltavan.tv.domain.model.Stream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StreamLookupContinuation2(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    public var arg1: Any? = null
    public var arg2: Any? = null

    public var stream: Stream? = null

    public var model: PlayerViewModel2? = null

    public var result: Any? = null

    public var stateBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.stateBits = this.stateBits or Int.MIN_VALUE
        return NextEpisodeController.lookupStream(null, null, null, null, this as Continuation<Unit>)
    }

}
