package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.teltavan.tv.domain.model.Collection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Outcome of checking a collections JSON before it replaces the stored ones. */
data class ImportResult(
    val isValid: Boolean,
    val collections: List<Collection> = emptyList(),
    val errorMessage: String? = null,
) {
    val collectionCount: Int get() = collections.size

    /** Sources over all folders of all collections. */
    val catalogCount: Int get() = collections.sumOf { c -> c.folders.sumOf { it.sources.size } }
}

/**
 * The user's collections of each profile, one JSON list in the profile's "collections" store.
 * Whether a change still waits for the server is kept in plain shared preferences, so it can be
 * read without suspending.
 */
class CollectionsDataStore(
    context: Context,
    factory: DataStoreHolder,
    activeProfileId: StateFlow<Int>,
) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "collections")
    private val collectionsKey = stringPreferencesKey("collections_json")
    private val syncPrefs = context.applicationContext.getSharedPreferences("collections_sync", Context.MODE_PRIVATE)

    val jsonCodec = CollectionsJson()

    val collections: Flow<List<Collection>> = prefs.read(::storedCollections)

    private fun storedCollections(p: Preferences): List<Collection> =
        p[collectionsKey]?.let { runCatching { decodeCollections(it) }.getOrNull() }.orEmpty()

    val collectionsFlow: Flow<List<Collection>> get() = collections

    val pendingSync: Boolean get() = syncPrefs.getBoolean(PENDING_SYNC, false)

    fun setPendingSync(pending: Boolean) {
        syncPrefs.edit().putBoolean(PENDING_SYNC, pending).apply()
    }

    /** Throws on JSON that is not a list of collections. */
    fun decodeCollections(json: String): List<Collection> = jsonCodec.fromJson(json)

    /** Accepts a list with at least one collection, ids unique and titles not blank. */
    fun validateCollectionsJson(json: String): ImportResult {
        val parsed = runCatching { decodeCollections(json) }.getOrElse {
            return ImportResult(false, errorMessage = it.message ?: "Invalid JSON")
        }
        return when {
            parsed.isEmpty() -> ImportResult(false, errorMessage = "No collections")
            parsed.map { it.id }.toSet().size != parsed.size -> ImportResult(false, errorMessage = "Duplicate collection ids")
            parsed.any { it.title.isBlank() } -> ImportResult(false, errorMessage = "Collection without a title")
            else -> ImportResult(true, parsed)
        }
    }

    /** Replaces the stored collections with a checked import and marks them for upload. */
    suspend fun replaceAllFromImport(result: ImportResult) {
        if (!result.isValid) return
        prefs.set(collectionsKey, jsonCodec.toJson(result.collections))
        setPendingSync(true)
    }

    /** Takes one collection out (the list may end empty) and marks the rest for upload. */
    suspend fun delete(id: String) {
        // Read and written in one edit of the active profile's store.
        prefs.edit { p ->
            p[collectionsKey] = jsonCodec.toJson(storedCollections(p).filter { it.id != id })
        }
        setPendingSync(true)
    }

    class CollectionsJson {
        // Add-on and TMDB sources have a "type" of their own, so the kind of source goes under
        // another key.
        private val format = Json { ignoreUnknownKeys = true; encodeDefaults = true; classDiscriminator = "sourceType" }
        private val serializer = ListSerializer(Collection.serializer())

        fun toJson(collections: List<Collection>): String = format.encodeToString(serializer, collections)
        fun fromJson(json: String): List<Collection> = format.decodeFromString(serializer, json)
    }

    companion object {
        private const val PENDING_SYNC = "pending_sync"

        /** The exported form of a collection is the collection itself, encoded by [CollectionsJson]. */
        @JvmStatic
        fun toJsonModel(collection: Collection): Collection = collection
    }
}
