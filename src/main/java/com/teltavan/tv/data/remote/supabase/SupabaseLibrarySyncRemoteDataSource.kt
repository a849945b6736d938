package com.teltavan.tv.data.remote.supabase

import app.auth.AuthManager
import app.sync2.IdentityStore
import app.sync2.syncParams
import app.sync2.withAuthRetry
import app.sync3.SyncRemoteSource
import com.teltavan.tv.domain.model.LibraryDeltaEvent
import com.teltavan.tv.domain.model.SavedLibraryItem
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.put

/** The signed-in account's library rows on the backend, for library sync (one RPC per operation). */
class SupabaseLibrarySyncRemoteDataSource(
    val authManager: AuthManager,
    val postgrest: Postgrest,
    val identityStore: IdentityStore,
) : SyncRemoteSource {
    private suspend fun call(name: String, params: JsonObject) =
        authManager.withAuthRetry { postgrest.rpc(name, params) }

    override suspend fun pushItems(accountId: Int, items: Collection<SavedLibraryItem>) {
        if (items.isEmpty()) return
        call("sync_push_library_items", syncParams(accountId, identityStore) {
            put("p_items", Json.encodeToJsonElement(ListSerializer(SavedLibraryItem.serializer()), items.toList()))
        })
    }

    /** [items] are "type:id" keys. */
    override suspend fun deleteItems(accountId: Int, items: Collection<String>) {
        if (items.isEmpty()) return
        call("sync_delete_library_items", syncParams(accountId, identityStore) {
            put("p_keys", JsonArray(items.map(::JsonPrimitive)))
        })
    }

    override suspend fun getDeltaCursor(accountId: Int): Long =
        call("sync_get_library_delta_cursor", syncParams(accountId, identityStore)).decodeAs()

    override suspend fun pullSnapshot(accountId: Int, limit: Int): List<SavedLibraryItem> =
        call("sync_pull_library", syncParams(accountId, identityStore) { put("p_limit", limit) }).decodeList()

    override suspend fun pullDelta(accountId: Int, highWater: Long, limit: Int): List<LibraryDeltaEvent> =
        call("sync_pull_library_delta", syncParams(accountId, identityStore) {
            put("p_after_event_id", highWater)
            put("p_limit", limit)
        }).decodeList()
}
