/*
 * Suspends while collecting events from owner's traktSettingsDataStore; each CacheResetCollector
 * event empties both caches and all four raw collections, then calls refreshRows.
 */
package app.home

internal suspend fun WatchProgressCollector(owner: HomeViewModel) {
    owner.traktSettingsDataStore.events.collect { event ->
        if (event == CacheResetCollector) {
            owner.progressCache.clear()
            owner.nextUpCache.clear()
            owner.rawInProgress = emptyList()
            owner.rawNextUp = emptyList()
            owner.rawWatchedIds = emptySet()
            owner.rawContinueWatchingItems = emptyList()
            owner.refreshRows()
        }
    }
}
