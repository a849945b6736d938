/*
 * Runs one profile-settings RPC through the repository's Postgrest client with the stored payload:
 * kind 0 calls the pull function and any other kind the push function; SyncCooldownLambda returns
 * an instance's invoke as a suspend function to call later.
 */
package app.sync2

import io.github.jan.supabase.postgrest.result.PostgrestResult
import kotlinx.serialization.json.JsonObject

class ProfileSettingsSyncLambda(
    private val kind: Int,
    private val repository: ProgressStore,
    private val payload: JsonObject,
) {
    suspend operator fun invoke(): PostgrestResult =
        when (kind) {
            0 -> repository.postgrest.rpc("sync_pull_profile_settings_blob", payload)
            else -> repository.postgrest.rpc("sync_push_profile_settings_blob", payload)
        }
}

/** PushProfileSettingsLambda hands this lambda to the service's retry as SyncCooldownLambda(service, params, continuation, kind). */
fun SyncCooldownLambda(service: ProgressStore, params: JsonObject, continuation: Any?, kind: Int): suspend () -> PostgrestResult =
    ProfileSettingsSyncLambda(kind, service, params)::invoke
