package app.sync2

import app.auth.AuthManager
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Parameters of a profile's sync RPC: the profile id, this install's client id (so the server can
 * tell devices apart) and whatever [extra] adds.
 */
internal fun syncParams(
    profileId: Int,
    identity: IdentityStore,
    extra: JsonObjectBuilder.() -> Unit = {},
): JsonObject = buildJsonObject {
    put("p_profile_id", profileId)
    put("p_client_instance_id", identity.getInstanceId())
    extra()
}

/**
 * Runs [block] once more when the auth manager could refresh the session after an auth failure.
 */
internal suspend fun <T> AuthManager.withAuthRetry(block: suspend () -> T): T =
    try {
        block()
    } catch (e: Exception) {
        if (refreshOnAuthError(e)) block() else throw e
    }
