/*
 * Runs either a library pull for the active profile (mode 0) or the service's scheduled sync (any
 * other mode), returning that path's Boolean.
 */
package app.sync2

import android.util.Log
import com.teltavan.tv.domain.model.AuthState

class PeriodicPullJob(
    val mode: Int,
    val host: StartupSyncService,
) {
    suspend operator fun invoke(): Boolean =
        when (mode) {
            0 ->
                if (host.authManager.authState.value !is AuthState.FullAccount) {
                    false
                } else {
                    val profileId = host.profileManager.activeProfileId.value
                    Log.d(
                        "StartupSyncService",
                        "Periodic library pull requested profile=$profileId",
                    )
                    host.pullLibrary(profileId)
                }
            else ->
                StartupSyncService.runScheduledSync(host)
        }
}
