/*
 * Runs one of several suspend actions picked by an integer kind, casting target and arg to
 * whatever that kind expects. Kinds 0-4 call a named Postgrest RPC on the owning sync service with
 * a JsonObject payload. Kind 5 reads a DataStore. Kinds 6-7 run Trakt calls through the
 * repository's apiCallRunner and turn failures into IllegalStateException. The remaining kinds
 * write bellebex settings. A target or arg of the wrong type for its kind fails with
 * ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync2

import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import app.calls.TraktCallLambda
import app.network.ApiResponse
import app.settings.BellebexSettingsViewModel
import app.settings.ToggleEnabled
import app.trakt.TraktRepository
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.BellebexStreamPreferences
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.serialization.json.JsonObject

/**
 * One suspend action chosen by [kind]: Supabase sync pushes (0-4), a DataStore read (5),
 * Trakt list requests (6-7) and bellebex settings writes (8 and above).
 */
class SyncActionLambda(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?,
) : suspend () -> Any? {

    /**
     * Fixes kind 5 and puts the store in arg, leaving target null, because the read branch only
     * looks at arg.
     */
    constructor(store: DataStoreImpl<*>) : this(5, null, store)

    /**
     * The result depends on the branch: the RPC result for 0-4, a Pair of the read state and true
     * for 5, and Unit for every other kind.
     */
    override suspend fun invoke(): Any? = when (kind) {
        0 -> {
            val postgrest: Postgrest = (target as AddonSyncService).postgrest
            postgrest.rpc("sync_push_addons", arg as JsonObject)
        }
        1 -> {
            val postgrest: Postgrest = (target as CollectionSyncService).postgrest
            postgrest.rpc("sync_push_collections", arg as JsonObject)
        }
        2 -> {
            val postgrest: Postgrest = (target as HomeCatalogSettingsSyncService).postgrest
            postgrest.rpc("sync_push_home_catalog_settings", arg as JsonObject)
        }
        3 -> {
            val postgrest: Postgrest = (target as PluginSyncService).postgrest
            postgrest.rpc("sync_push_plugins", arg as JsonObject)
        }
        4 -> {
            val postgrest: Postgrest = (target as ProviderCredentialsSyncService).postgrest
            postgrest.rpc("sync_push_provider_credentials", arg as JsonObject)
        }
        5 -> {
            val store = arg as DataStoreImpl<*>
            // A failed read is reported as a state carrying the coordinator's current version.
            val state: State<*> = try {
                store.readDataOrHandleCorruption(true)
            } catch (ex: Throwable) {
                ReadException<Any?>(ex, store.coordinator.getVersion())
            }
            state to true
        }
        6 -> {
            val repository = target as TraktRepository
            val listId = arg as String
            // A null response from execute means the request itself did not complete, and it is
            // reported with the generic request-failed text rather than the delete-specific one.
            val response: ApiResponse = repository.apiCallRunner.execute(TraktCallLambda(8, repository, listId, null))
                ?: throw IllegalStateException(
                    repository.context.getString(R.string.trakt_library_error_request_failed),
                )
            val raw = response.raw
            // A 204 passes even if isSuccessful is false. Any other unsuccessful code, such as
            // 404, becomes errorMessage(404, delete-list-failed text).
            if (!raw.isSuccessful && raw.code != 204) {
                val code = raw.code
                val message = repository.context.getString(R.string.trakt_library_error_delete_list_failed)
                throw IllegalStateException(repository.errorMessage(code, message))
            }
            Unit
        }
        7 -> {
            val repository = target as TraktRepository
            val lists = arg as ArrayList<*>
            val response: ApiResponse = repository.apiCallRunner.execute(TraktCallLambda(9, repository, lists, null))
                ?: throw IllegalStateException(
                    repository.context.getString(R.string.trakt_library_error_request_failed),
                )
            val raw = response.raw
            // Unlike deletion, reordering has no 204 exception, so only isSuccessful responses
            // count as success.
            if (!raw.isSuccessful) {
                val code = raw.code
                val message = repository.context.getString(R.string.trakt_library_error_reorder_lists_failed)
                throw IllegalStateException(repository.errorMessage(code, message))
            }
            Unit
        }
        8 -> {
            val store = (target as BellebexSettingsViewModel).store
            // The store receives only the toggle's enabled flag, not the ToggleEnabled object.
            store.setEnabled((arg as ToggleEnabled).enabled)
            Unit
        }
        9 -> {
            val store = (target as BellebexSettingsViewModel).store
            store.saveSetting(arg as String)
            Unit
        }
        else -> {
            // Every kind outside 0-9, negatives included, lands here and is treated as saving
            // BellebexStreamPreferences.
            val store = (target as BellebexSettingsViewModel).store
            store.savePreferences(arg as BellebexStreamPreferences)
            Unit
        }
    }
}
