/*
 * Sends one Postgrest RPC chosen by mode, using the owner's postgrest client and the stored JSON
 * params unchanged. The delete and push calls return the raw rpc result to the caller, while the
 * pull call decodes its response into a list of SupabaseWatchProgressEvent.
 */
package app.sync2

import com.teltavan.tv.data.remote.supabase.SupabaseWatchProgressEvent
import io.github.jan.supabase.decode
import kotlinx.serialization.json.JsonObject

/**
 * Watch-progress RPC calls through Postgrest; [mode] picks the function:
 *   - mode 0: sync_delete_watch_progress
 *   - mode 1: sync_pull_watch_progress_delta, decoded into events
 *   - mode 2: sync_push_watch_progress
 */
class WatchProgressRpcLambda(
    private val owner: CatalogsActionFactory,
    private val params: JsonObject,
    private val mode: Int
) {

    suspend operator fun invoke(): Any? {
        // Only modes 0 and 1 are matched exactly; any other value, not just 2, falls through to
        // the push call.
        return when (mode) {
            0 -> {
                val postgrest = owner.postgrest
                val string = "sync_delete_watch_progress"
                val rpcParams = params
                // The stored params object is passed as-is, so the caller must build it with the
                // argument names that the delete function expects.
                val postgrestBuilder = postgrest.rpc(string, rpcParams)
                return postgrestBuilder
            }

            1 -> {
                val postgrest2 = owner.postgrest
                val string2 = "sync_pull_watch_progress_delta"
                val rpcParams2 = params
                val postgrestBuilder2 = postgrest2.rpc(string2, rpcParams2)
                // Decoding happens inside invoke, so a response that does not match the event list
                // shape throws here rather than in the caller.
                val decode = postgrestBuilder2.decodeAs<List<SupabaseWatchProgressEvent>>()
                return decode
            }

            else -> {
                val postgrest3 = owner.postgrest
                val string3 = "sync_push_watch_progress"
                val rpcParams3 = params
                val postgrestBuilder3 = postgrest3.rpc(string3, rpcParams3)
                return postgrestBuilder3
            }
        }
    }

}
