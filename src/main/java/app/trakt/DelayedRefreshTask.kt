package app.trakt

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Mode 0 pulls right away; any other mode waits two seconds and then
 * runs the immediate pull without cancellation.
 */
class DelayedRefreshTask(
    private val mode: Int,
    private val owner: AuthUiState,
    private val trakt: Int,
) {
    suspend fun run() {
        if (mode == 0) {
            owner.libraryPuller.pull(trakt)
            return
        }
        delay(2_000L)
        // NonCancellable applies only after the delay, so cancelling during the wait skips the
        // pull, but a pull already started always completes.
        withContext(NonCancellable) {
            DelayedRefreshTask(0, owner, trakt).run()
        }
    }
}
