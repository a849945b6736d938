/*
 * Waits 50 ms, then runs SyncManager.refresh on the stored manager.
 */
package app.ui4

import app.sync.SyncManager
import kotlinx.coroutines.delay

class DelayedRetry(
    private val mode: Int,
    private val target: SyncManager,
) {
    suspend fun run() {
        delay(50L)
        SyncManager.refresh(target)
    }
}
