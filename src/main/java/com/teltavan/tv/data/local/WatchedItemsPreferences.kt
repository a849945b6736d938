package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.gson.Gson
import com.teltavan.tv.domain.model.WatchedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Ref

/**
 * Titles and episodes marked watched, per profile: a set of Gson-encoded [WatchedItem]s in the
 * profile's "watched_items" store. One entry stands for each (contentId, season, episode).
 */
class WatchedItemsPreferences(
    private val factory: DataStoreHolder,
    private val activeProfileId: StateFlow<Int>,
) {
    private val prefs = ProfilePreferences(factory, activeProfileId, STORE_NAME)

    val key = stringSetPreferencesKey("watched_items")
    val itemsKey get() = key
    val codec = Gson()

    /** Newest watchedAt ever written; it only rises. */
    val timingKey = longPreferencesKey("watched_items_updated_at")

    /** Entries that fail to decode are left out, the others keep the set's order. */
    val items: Flow<List<WatchedItem>> = prefs.read { p ->
        p[key].orEmpty().mapNotNull { decode(it) }
    }

    private fun decode(raw: String): WatchedItem? = runCatching { codec.fromJson(raw, WatchedItem::class.java) }.getOrNull()

    /** Key of a stored entry, or null when it does not decode. */
    fun idOf(raw: String): String? = decode(raw)?.let { keyOf(it) }

    /**
     * Removes the given (contentId, season, episode) entries, then adds [additions]; returns the
     * entry count before and after.
     */
    suspend fun update(
        removals: List<Triple<String, Int?, Int?>>,
        additions: List<WatchedItem>,
    ): Pair<Int, Int> {
        val before = Ref.IntRef()
        val after = Ref.IntRef()
        val merger = WatchedItemsMerger(this, before, removals, additions, after)
        factory.dataStore(activeProfileId.value, STORE_NAME).edit { merger(it) }
        additions.maxOfOrNull { it.watchedAt }?.let { newest ->
            prefs.edit { it[timingKey] = maxOf(it[timingKey] ?: 0L, newest) }
        }
        return before.element to after.element
    }

    suspend fun clear() = prefs.edit { it.remove(key) }

    companion object {
        const val STORE_NAME = "watched_items"

        fun keyOf(item: WatchedItem): String = "${item.contentId}:${item.season ?: -1}:${item.episode ?: -1}"
    }
}
