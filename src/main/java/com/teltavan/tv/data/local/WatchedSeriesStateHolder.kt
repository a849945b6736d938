package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Ids of the series the active profile has watched to the end ("watched_series" store). */
class WatchedSeriesStateHolder(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val prefs = ProfilePreferences(factory, activeProfileId, "watched_series")

    val idsKey = stringSetPreferencesKey("watched_series_ids")

    val watchedFlow: StateFlow<Set<String>> = prefs.read { it[idsKey].orEmpty() }
        .stateIn(scope, SharingStarted.Eagerly, emptySet())

    fun isWatched(contentId: String): Boolean = contentId in watchedFlow.value

    /** The watched set, sent again whenever a local sync asks the library screen to re-read it. */
    val updates = MutableSharedFlow<Set<String>>(extraBufferCapacity = 1)

    fun notifySync() {
        updates.tryEmit(watchedFlow.value)
    }

    suspend fun replaceAll(ids: Set<String>) = prefs.set(idsKey, ids)
}
