/*
 * Clears a profile's PIN through the clear_profile_pin remote procedure, run inside the
 * repository's execute wrapper, and reports the outcome as a Result instead of throwing.
 */
package app.sync2

import android.util.Log
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ClearProfilePinAction(
    private val service: ProfileRepository,
    private val profileId: Int,
    private val pin: String?
) {

        suspend fun clearProfilePin(): Result<Unit> {
        return try {
            val params = buildJsonObject {
                put("p_profile_id", profileId)
                // A null or blank pin is left out of the parameters, not sent as an empty value.
                pin?.takeIf { it.isNotBlank() }?.let { put("p_current_pin", it) }
            }
            service.execute { service.postgrest.rpc("clear_profile_pin", params) }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("ProfileSyncService", "Failed to clear profile PIN", e)
            Result.failure(e)
        }
    }

}
