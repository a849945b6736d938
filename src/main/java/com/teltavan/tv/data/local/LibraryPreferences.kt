package com.teltavan.tv.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.teltavan.tv.domain.model.SavedLibraryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The local library of each profile: saved titles as one JSON list, newest last, in the profile's
 * "library" store. A title is one (type, id) pair.
 */
class LibraryPreferences(
    private val factory: DataStoreHolder,
    private val activeProfileId: StateFlow<Int>,
) {
    private val prefs = ProfilePreferences(factory, activeProfileId, STORE_NAME)
    val itemsKey = stringPreferencesKey("library_items")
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

    /** Saves a title for the profile; saving it again moves it to the end with the new data. */
    suspend fun addItem(item: SavedLibraryItem, profileId: Int) {
        dataStore(profileId).edit { p ->
            val items = load(p).items.filterNot { it.id == item.id && it.type == item.type } + item
            p[itemsKey] = format.encodeToString(serializer, items)
        }
    }

    suspend fun removeItem(itemId: String, itemType: String, profileId: Int) {
        dataStore(profileId).edit { p ->
            p[itemsKey] = format.encodeToString(serializer, load(p).items.filterNot { it.id == itemId && it.type == itemType })
        }
    }

    /** The newest [limit] saved titles of the active profile. */
    suspend fun loadItems(limit: Int): List<SavedLibraryItem> =
        load(dataStore(activeProfileId.value).data.first()).items.takeLast(limit.coerceAtLeast(0))

    companion object {
        const val STORE_NAME = "library"
        const val DEFAULT_ITEM_LIMIT = 1000
    }
}
