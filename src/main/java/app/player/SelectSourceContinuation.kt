/*
 * Extends the standard library's internal ContinuationImpl, which the file-level suppression makes
 * reachable, and holds the values that loadSavedProgress keeps across suspension. On resume it
 * records the result, sets the sign bit of labelBits while keeping its low bits, and calls
 * loadSavedProgress again with nulls and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state for [PlayerStateHelpers.loadSavedProgress]. */
    internal class SelectSourceContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    internal var owner: PlayerViewModel? = null
    internal var season: Int? = null
    internal var episode: Int? = null
    internal var firstArg: Any? = null
    internal var result: Any? = null
    internal var labelBits: Int = 0
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any?  {
            this.result = result
            this.labelBits = this.labelBits or Int.MIN_VALUE
            return PlayerStateHelpers.loadSavedProgress(null, null, null, this)
        }
}
