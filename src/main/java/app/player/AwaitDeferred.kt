package app.player

import kotlinx.coroutines.CompletableDeferred

/**
 * Waits for [deferred] to complete; returns `true` for kind 4 and [Unit] otherwise.
 */
class AwaitDeferred(
    private val kind: Int,
    private val deferred: CompletableDeferred<*>
) {
    suspend fun run(): Any {
        deferred.await()
        // Only kind 4 yields true. Any other kind yields Unit.
        return if (kind == 4) {
            true
        } else {
            Unit
        }
    }
}
