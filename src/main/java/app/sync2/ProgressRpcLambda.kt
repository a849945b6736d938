package app.sync2

import kotlinx.serialization.json.JsonObject

// mode 0 reads the watch progress delta cursor, 1 pulls watch progress, anything else pushes it
internal class ProgressRpcLambda(
    private val mode: Int,
    private val repository: LibraryPuller,
    private val request: JsonObject,
) {
    /**
     * Only the cursor call decodes its result, as Long; pull and push hand back the raw RPC
     * response.
     */
    suspend operator fun invoke(): Any? = when (mode) {
        0 -> repository.postgrest.rpc("sync_get_watch_progress_delta_cursor", request)
            .decodeAs<Long>()
        1 -> repository.postgrest.rpc("sync_pull_watch_progress", request)
        else -> repository.postgrest.rpc("sync_push_watch_progress", request)
    }
}
