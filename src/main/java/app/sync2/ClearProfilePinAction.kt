package app.sync2

import android.util.Log
import app.browse.putNumber
import app.browse.putString
import app.rpc.RpcParamsBuilder

internal class ClearProfilePinAction(
    private val service: ProfileRepository,
    private val profileId: Int,
    private val pin: String?
) {

        suspend fun clearProfilePin(): Result<Unit> {
        return try {
            val builder = RpcParamsBuilder()
            builder.putNumber("p_profile_id", profileId)
            // A null or blank pin leaves p_current_pin out entirely instead of sending an empty
            // value.
            pin?.takeIf { it.isNotBlank() }?.let { builder.putString("p_current_pin", it) }
            val params = builder.build()
            service.execute { service.postgrest.rpc("clear_profile_pin", params) }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("ProfileSyncService", "Failed to clear profile PIN", e)
            Result.failure(e)
        }
    }

}
