package app.trakt

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Keeps fetchWatchedMovies' list, position and step label so a resumed call continues where it
 * stopped.
 */
class ListSuspendContinuation(
    val owner: TraktProgressService,
    private val impl: Continuation<Any?>
) {
    var result: Any? = null
    var index: Ref.IntRef? = null
    var items: List<WatchlistItem>? = null
    var label: Int = 0

    fun invokeSuspend(value: Any?): Any? {
        result = value
        // The sign bit marks a resumed call so the saved state is reused
        label = label or Int.MIN_VALUE
        return owner.fetchWatchedMovies(this)
    }
}
