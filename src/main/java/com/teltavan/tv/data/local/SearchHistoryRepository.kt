package com.teltavan.tv.data.local

import gson.core.JsonCodec
import common.executeTask
import common.subtitleKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import prefs.Key
import profiles.ProfileManager

class SearchHistoryRepository(val factory: DataStoreHolder, val profileManager: ProfileManager) {
    val encoder: JsonCodec = JsonCodec()
    val searchKey: Key<String> = subtitleKey("recent_searches")
    val recentSearches: Flow<List<String>> =
        this.profileManager.activeProfileId.transformLatest<Int, List<String>>(FlowSourceLambda(this))

    suspend fun saveSearch(limit: Int, query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return
        val history = this.recentSearches.first()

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

        // Writes to the profile active at save time, which may differ from the profile the history
        // was read from.
        val store = this.factory.storeFor(this.profileManager.activeProfileId.value, "search_history")
        val item = ItemFetchLambda(this, res)
        executeTask(store, item)
    }
}
