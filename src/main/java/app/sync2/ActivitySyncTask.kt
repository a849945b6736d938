/*
 * Runs one activity sync for a user after an optional delay, giving up unless the current full
 * account maps to that user and no other sync job is active; a successful sync records the user
 * and elapsed-realtime time as the service's last activity sync.
 */
package app.sync2

import android.os.SystemClock
import android.util.Log
import com.teltavan.tv.domain.model.AuthState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

internal class ActivitySyncTask(
    private val delayMillis: Long,
    private val service: StartupSyncService,
    private val userId: String,
    private val reason: String
) {
    suspend fun run() {
        if (delayMillis > 0L) {
            delay(delayMillis)
        }
        val account = service.authManager.authState.value as? AuthState.FullAccount ?: return
        val currentProfileId = service.accountKey(account.userId)
        if (currentProfileId != userId) {
            return
        }
        // Skip while another sync job is still running.
        if (service.syncJob?.isActive == true) {
            return
        }

        val profileId = service.profileManager.activeProfileId.value
        Log.d("StartupSyncService", "Activity sync started profile=$profileId reason=$reason")
        val succeeded = coroutineScope {
            service.syncActivity(this)
        }
        if (succeeded) {
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes; a
            // failed sync keeps the previous record.
            service.lastActivitySync = DiscoverLocationEvent(userId, SystemClock.elapsedRealtime())
        }
        Log.d(
            "StartupSyncService",
            "Activity sync completed profile=$profileId reason=$reason succeeded=$succeeded"
        )
    }
}
