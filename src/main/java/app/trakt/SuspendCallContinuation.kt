package app.trakt

import kotlin.coroutines.Continuation

/**
 * Keeps performRequest's arguments, result and step label so a resumed call picks up its saved
 * state.
 */
class SuspendCallContinuation(
    val repository: TraktRepository,
    private val impl: Continuation<Any?>
) {
    var result: Any? = null
    var firstArg: Any? = null
    var secondArg: Any? = null
    var label: Int = 0

    fun invokeSuspend(value: Any?): Any? {
        result = value
        // The sign bit marks a resumed call so the saved state is reused
        label = label or Int.MIN_VALUE
        return TraktRepository.performRequest(repository, null, this)
    }
}
