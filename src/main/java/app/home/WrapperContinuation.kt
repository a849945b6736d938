/*
 * Carries the saved locals, the resumed result and the state bits for runContinueWatching between
 * suspensions. invokeSuspend stores the result, sets the top bit of stateFlags and re-enters
 * runContinueWatching with only this object. The file suppresses visibility checks because
 * ContinuationImpl and Result.value are internal to the Kotlin library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// State holder for the suspend state machine of ContinueWatchingUtils.runContinueWatching
class WrapperContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var owner: HomeViewModel? = null
    var cacheKey: String? = null
    var savedValue: Any? = null
    var savedKey: String? = null
    var savedState: Any? = null
    var savedList: List<*>? = null
    var savedItem: Any? = null
    var savedIterator: Iterator<*>? = null
    var savedName: String? = null
    var innerIterator: Iterator<*>? = null
    var savedResult: Any? = null
    var savedFlag: Boolean = false
    var result: Any? = null
    var stateFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateFlags = stateFlags or Integer.MIN_VALUE
        return ContinueWatchingUtils.runContinueWatching(null, null, null, this)
    }
}
