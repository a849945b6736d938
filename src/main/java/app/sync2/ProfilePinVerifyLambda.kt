/*
 * Wraps two remote PIN calls for a profile as ProfileRepository extensions. verifyProfilePin calls
 * the verify_profile_pin RPC and returns the first decoded row inside a Result. setProfilePin
 * sends the new PIN, and the current one if given, through withSessionRetry and reports the
 * outcome as an auth state.
 */
package app.sync2

import android.util.Log
import com.teltavan.tv.data.remote.supabase.SupabaseProfilePinVerifyResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun ProfileRepository.verifyProfilePin(
    profileId: Int,
    pin: String
): Result<SupabaseProfilePinVerifyResult> {
    return try {
        val params = buildJsonObject {
            put("p_profile_id", profileId)
            put("p_pin", pin)
        }
        val response = execute { postgrest.rpc("verify_profile_pin", params) }
        val result = response.decodeList<SupabaseProfilePinVerifyResult>().firstOrNull()
        // An empty response gives a result built from false and 0, not a failure.
        Result.success(result ?: SupabaseProfilePinVerifyResult(false, 0))
    } catch (e: Exception) {
        Log.e("ProfileSyncService", "Failed to verify profile PIN", e)
        Result.failure(e)
    }
}

suspend fun ProfileRepository.setProfilePin(profileId: Int, pin: String, currentPin: String?): AuthStateBase =
    try {
        val params = buildJsonObject {
            put("p_profile_id", profileId)
            put("p_pin", pin)
            // A null or blank currentPin leaves p_current_pin out of the request.
            if (!currentPin.isNullOrBlank()) {
                put("p_current_pin", currentPin)
            }
        }
        withSessionRetry { setProfilePinRemote(params) }
        SignedInAuthState.INSTANCE
    } catch (e: Exception) {
        android.util.Log.e("ProfileSyncService", "Failed to set profile PIN", e)
        // A message containing "Current PIN is required", in any letter case, maps to the
        // signed-out state. Any other exception becomes Failure.
        if (e.message?.contains("Current PIN is required", true) == true) {
            SignedOutAuthState.INSTANCE
        } else {
            Failure(e)
        }
    }
