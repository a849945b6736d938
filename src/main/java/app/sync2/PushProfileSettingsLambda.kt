/*
 * Pushes the active profile's settings JSON to the server as one RPC parameter set. It holds the
 * store's mutex so it cannot overlap other work that takes the same lock, and failures are logged
 * and returned as a Result rather than thrown.
 */
package app.sync2

import android.util.Log
import app.browse.putNumber
import app.browse.putString
import app.common.rateLimitParams
import app.rpc.RpcParamsBuilder
import kotlinx.coroutines.sync.withLock

class PushProfileSettingsLambda(private val service: ProgressStore) {

    suspend operator fun invoke(): Result<Unit> = service.mutex.withLock {
            try {
                // The active profile id is converted to Int, and this one value keys both the
                // settings load and the p_profile_id parameter.
                val profileId = service.profileManager.activeProfileId.value.toInt()
                val settingsJson = service.loadSettingsJson(profileId = profileId)
                val builder = RpcParamsBuilder()
                builder.putNumber("p_profile_id", profileId)
                builder.put("p_settings_json", settingsJson)
                builder.putString("p_platform", "")
                builder.rateLimitParams(service.syncClientIdentity)
                val params = builder.build()
                service.execute(SyncCooldownLambda(service, params, null, 1))
                Log.d("ProfileSettingsSyncService", "Pushed profile settings blob for profile $profileId")
                Result.success(Unit)
            } catch (e: Exception) {
                Log.e("ProfileSettingsSyncService", "Failed to push profile settings blob", e)
                Result.failure(e)
            }
        }
}
