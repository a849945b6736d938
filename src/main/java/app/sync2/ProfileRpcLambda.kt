/*
 * Maps a numeric kind to one profile remote procedure and calls it on the repository's postgrest
 * client with the given JSON parameters.
 */
package app.sync2

import kotlinx.serialization.json.JsonObject

internal class ProfileRpcLambda(
    private val kind: Int,
    private val service: ProfileRepository,
    private val params: JsonObject
) {
    /**
     * Kinds outside 0 to 3, negatives included, fall through to verify_profile_pin.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> service.postgrest.rpc("clear_profile_pin", params)
        1 -> service.postgrest.rpc("sync_delete_profile_data", params)
        2 -> service.postgrest.rpc("sync_push_profiles", params)
        3 -> service.postgrest.rpc("set_profile_pin", params)
        else -> service.postgrest.rpc("verify_profile_pin", params)
    }
}
