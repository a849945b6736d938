package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.profile.ProfileManager
import com.google.gson.Gson
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

class SearchHistoryRepository(val factory: DataStoreHolder, val profileManager: ProfileManager) {
    val encoder: Gson = Gson()
    val searchKey: Preferences.Key<String> = stringPreferencesKey("recent_searches")
    val recentSearches: Flow<List<String>> =
        this.profileManager.activeProfileId.transformLatest<Int, List<String>> { profileId ->
            emitAll(factory.dataStore(profileId, "search_history").data.map { decode(it[searchKey]) })
        }

    suspend fun saveSearch(limit: Int, query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return
        // History is read and written for one profile, inside a single edit of its store.
        val profileId = this.profileManager.activeProfileId.value
        val store = this.factory.storeFor(profileId, "search_history")
        store.edit { prefs ->
        val history = decode(prefs[searchKey])

        val next = mutableListOf<String>(trimmed)
        // Older entries equal to the new query, or that it extends, are dropped
        for (item in history) {
            // Case is ignored: saving "Star Wars" drops older "star" and "STAR WARS".
            if (!trimmed.equals(item, true) && !trimmed.startsWith(item, true)) {
                next.add(item)
            }
        }
        // A limit of zero or below still keeps one entry, so limit 0 saves only the new query.
        val safeLimit = if (0 < limit) limit else 1
        val res = next.take(safeLimit)

        // Writes to the same profile the history was read from.
        prefs[searchKey] = encoder.toJson(res)
        }
    }

    suspend fun clear() {
        factory.storeFor(profileManager.activeProfileId.value, "search_history").edit { it.remove(searchKey) }
    }

    /** The stored JSON list; an unreadable or missing one reads as empty. */
    private fun decode(raw: String?): List<String> =
        raw?.let { runCatching { encoder.fromJson(it, Array<String>::class.java)?.toList() }.getOrNull() }.orEmpty()
}
