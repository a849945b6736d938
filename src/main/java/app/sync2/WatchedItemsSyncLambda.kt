/*
 * Runs one watched-items RPC with the stored payload: kind 0 fetches the delta cursor decoded as a
 * Long, any other kind returns the raw pull result.
 */
package app.sync2

import kotlinx.serialization.json.JsonObject

class WatchedItemsSyncLambda(
    private val kind: Int,
    private val repository: MutationPusher,
    private val payload: JsonObject,
) {
    suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> repository.postgrest.rpc("sync_get_watched_items_delta_cursor", payload).decodeAs<Long>()
            else -> repository.postgrest.rpc("sync_pull_watched_items", payload)
        }
}
