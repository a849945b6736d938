/*
 * Holds the state of one suspended fetchPage call. On resume it stores the outcome, sets the sign
 * bit of resumeState and calls fetchPage again, passing itself as the continuation.
 */
package app.trakt

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResolveContinuation6(val resolver: ListRepository, impl: Continuation<Any?>?) :
    ContinuationImpl(impl) {
    var pageKey: String? = null
    var page: Int = 0
    var attempt: Int = 0
    var result: Any? = null
    var resumeState: Int = 0

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        this.result = outcome
        resumeState = resumeState or Int.MIN_VALUE
        return resolver.fetchPage(null, 0, 0, this)
    }

}
