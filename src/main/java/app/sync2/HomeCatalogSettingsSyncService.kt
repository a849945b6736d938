package app.sync2

import android.util.Log
import app.auth.AuthManager
import app.library2.AddonLookup
import app.profile.ProfileManager
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Syncs the home screen's catalog order and hidden catalogs of the active profile. Each ordered
 * key goes up with the add-on catalog or collection it names, so another device can place it.
 */
class HomeCatalogSettingsSyncService(
    val postgrest: Postgrest,
    val authManager: AuthManager,
    val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    val profileManager: ProfileManager,
    val addonLookup: AddonLookup,
    val collectionsDataStore: CollectionsDataStore,
    val identityStore: IdentityStore,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Pushes in the background, for callers that just saved a change. */
    fun triggerPush() {
        scope.launch { sync() }
    }

    /** Pushes the current order and hidden keys. */
    suspend fun sync(): Result<Unit> {
        if (!authManager.isLoggedIn()) return Result.success(Unit)
        return try {
            val profileId = profileManager.activeProfileId.value
            val order = layoutPreferenceDataStore.catalogOrder.first()
            val disabled = layoutPreferenceDataStore.disabledCatalogKeys.first()
            val settings = encode(entries(order), disabled)
            authManager.withAuthRetry {
                postgrest.rpc(
                    "sync_push_home_catalog_settings",
                    syncParams(profileId, identityStore) { put("p_settings_json", settings.toString()) },
                )
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Failed to push home catalog settings", e)
            Result.failure(e)
        }
    }

    /** Applies the account's stored order and hidden keys; an empty remote state changes nothing. */
    suspend fun pull(): Result<Unit> {
        if (!authManager.isLoggedIn()) return Result.success(Unit)
        return try {
            val profileId = profileManager.activeProfileId.value
            val result = authManager.withAuthRetry {
                postgrest.rpc("sync_pull_home_catalog_settings", syncParams(profileId, identityStore))
            }
            val (order, disabled) = decode(result.data)
            if (order.isNotEmpty()) layoutPreferenceDataStore.saveCatalogOrder(order)
            if (order.isNotEmpty() || disabled.isNotEmpty()) layoutPreferenceDataStore.saveDisabledCatalogKeys(disabled)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Failed to pull home catalog settings", e)
            Result.failure(e)
        }
    }

    /** Keys as "addonId_type_catalogId" or "collection_id"; a key matching nothing keeps only its key. */
    suspend fun entries(order: List<String>): List<HomeCatalogSyncEntry> {
        val addons = addonLookup.installedAddons.first()
        val collectionIds = collectionsDataStore.collections.first().map { it.id }.toSet()
        return order.map { key ->
            val collectionId = key.removePrefix(COLLECTION_PREFIX)
            if (key.startsWith(COLLECTION_PREFIX) && collectionId in collectionIds) {
                return@map HomeCatalogSyncEntry(key, isCollection = true, collectionId = collectionId)
            }
            for (addon in addons) {
                val catalog = addon.catalogs.firstOrNull { "${addon.id}_${it.apiType}_${it.id}" == key } ?: continue
                return@map HomeCatalogSyncEntry(key, addon.id, addon.baseUrl, catalog.apiType, catalog.id, catalog.name)
            }
            HomeCatalogSyncEntry(key)
        }
    }

    /** The payload: the ordered rows, each marked shown or hidden; a hidden row outside the order follows them. */
    private fun encode(entries: List<HomeCatalogSyncEntry>, disabled: Set<String>): JsonElement {
        val ordered = entries.map { it.key }.toSet()
        val items = (entries + disabled.filter { it !in ordered }.map { HomeCatalogSyncEntry(it) }).map { e ->
            HomeCatalogItem(e.key, e.addonId, e.addonBaseUrl, e.type, e.catalogId, e.catalogName, e.isCollection, e.collectionId, e.key !in disabled)
        }
        return codec.encodeToJsonElement(SyncHomeCatalogPayload.serializer(), SyncHomeCatalogPayload(items = items))
    }

    private fun decode(data: String): Pair<List<String>, Set<String>> {
        if (data.isBlank() || data == "null") return emptyList<String>() to emptySet()
        val root = Json.parseToJsonElement(data).let { if (it is JsonArray) it.firstOrNull() ?: JsonObject(emptyMap()) else it }.jsonObject
        // The RPC hands back the stored blob under settings_json, as a JSON string or an object.
        val settings = when (val blob = root["settings_json"]) {
            is JsonPrimitive -> Json.parseToJsonElement(blob.content).jsonObject
            is JsonObject -> blob
            else -> root
        }
        val payload = codec.decodeFromJsonElement(SyncHomeCatalogPayload.serializer(), settings)
        return payload.items.map { it.key } to payload.items.filter { !it.enabled }.map { it.key }.toSet()
    }

    private companion object {
        const val TAG = "HomeCatalogSettingsSync"
        const val COLLECTION_PREFIX = "collection_"
        // Every field goes up, defaults too; fields this version does not know are skipped on the way down.
        val codec = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    }
}
