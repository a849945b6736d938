package com.teltavan.tv.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.sync3.LibraryStore
import com.teltavan.tv.domain.model.LibraryDeltaEvent
import com.teltavan.tv.domain.model.LibrarySnapshotApplyResult
import com.teltavan.tv.domain.model.LibrarySyncReducer
import com.teltavan.tv.domain.model.LibrarySyncState
import com.teltavan.tv.domain.model.SavedLibraryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The local library of each profile: saved titles as one JSON list, newest last, in the profile's
 * "library" store. A title is one (type, id) pair. Beside the list the store keeps the changes
 * not yet pushed to the account and the sync cursor.
 */
class LibraryPreferences(
    private val factory: DataStoreHolder,
    private val activeProfileId: StateFlow<Int>,
) : LibraryStore {
    private val prefs = ProfilePreferences(factory, activeProfileId, STORE_NAME)
    val itemsKey = stringPreferencesKey("library_items")
    /** The sync state without its items (those stay under [itemsKey]). */
    val syncStateKey = stringPreferencesKey("library_sync_state")
    val settings = Settings()

    private val format = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(SavedLibraryItem.serializer())

    /** How many saved titles the account screen counts at most. */
    class Settings {
        val itemLimit: StateFlow<Int> = MutableStateFlow(DEFAULT_ITEM_LIMIT)
    }

    /** The stored items of one snapshot; an unreadable list reads as empty. */
    data class Loaded(val items: List<SavedLibraryItem>)

    fun load(preferences: Preferences): Loaded = Loaded(
        preferences[itemsKey]?.let { runCatching { format.decodeFromString(serializer, it) }.getOrNull() }.orEmpty()
    )

    fun dataStore(profileId: Int): DataStore<Preferences> = factory.dataStore(profileId, STORE_NAME)

    /** The active profile's saved titles. */
    val preferencesFlow: Flow<List<SavedLibraryItem>> = prefs.read { load(it).items }

    fun itemFlow(itemId: String, itemType: String): Flow<Boolean> =
        prefs.read { p -> load(p).items.any { it.id == itemId && it.type == itemType } }

    suspend fun isSaved(itemId: String, itemType: String, profileId: Int): Boolean =
        load(dataStore(profileId).data.first()).items.any { it.id == itemId && it.type == itemType }

    /** Saves a title for the profile; saving it again moves it to the end with the new data. Queued for upload. */
    suspend fun addItem(item: SavedLibraryItem, profileId: Int) {
        dataStore(profileId).edit { p -> write(p, LibrarySyncReducer.upsertLocal(readItems(p), item)) }
    }

    suspend fun addItem(item: SavedLibraryItem) = addItem(item, activeProfileId.value)

    /** Removes a title; the delete is queued for upload. */
    suspend fun removeItem(itemId: String, itemType: String, profileId: Int) {
        dataStore(profileId).edit { p -> write(p, LibrarySyncReducer.deleteLocal(readItems(p), itemType, itemId)) }
    }

    fun readItems(preferences: Preferences): LibrarySyncState =
        (preferences[syncStateKey]?.let { runCatching { format.decodeFromString(LibrarySyncState.serializer(), it) }.getOrNull() }
            ?: LibrarySyncState()).copy(items = load(preferences).items)

    fun write(editor: MutablePreferences, state: LibrarySyncState) {
        editor[itemsKey] = format.encodeToString(serializer, state.items)
        editor[syncStateKey] = format.encodeToString(LibrarySyncState.serializer(), state.copy(items = emptyList()))
    }

    override suspend fun getSyncState(profileId: Int): LibrarySyncState = readItems(dataStore(profileId).data.first())

    override suspend fun applySnapshot(profileId: Int, items: List<SavedLibraryItem>, deltaCursor: Long): LibrarySnapshotApplyResult {
        lateinit var result: LibrarySnapshotApplyResult
        dataStore(profileId).edit { p ->
            result = LibrarySyncReducer.applySnapshot(readItems(p), items, deltaCursor)
            write(p, result.state)
        }
        return result
    }

    override suspend fun applyDelta(profileId: Int, events: List<LibraryDeltaEvent>): Pair<Int, Int> {
        var counts = 0 to 0
        dataStore(profileId).edit { p ->
            val (state, upserts, deletes) = LibrarySyncReducer.applyDelta(readItems(p), events)
            write(p, state)
            counts = upserts to deletes
        }
        return counts
    }

    override suspend fun commitPushedMutations(profileId: Int, sentMutationRevision: Long): Boolean {
        var applied = false
        dataStore(profileId).edit { p ->
            val state = readItems(p)
            // A change made while the push was in flight keeps everything queued for the next push.
            if (state.mutationRevision == sentMutationRevision) {
                write(p, state.copy(pendingUpsertKeys = emptySet(), pendingDeleteKeys = emptySet()))
                applied = true
            }
        }
        return applied
    }

    /** The newest [limit] saved titles of the active profile. */
    suspend fun loadItems(limit: Int): List<SavedLibraryItem> =
        load(dataStore(activeProfileId.value).data.first()).items.takeLast(limit.coerceAtLeast(0))

    companion object {
        const val STORE_NAME = "library"
        const val DEFAULT_ITEM_LIMIT = 1000
    }
}
