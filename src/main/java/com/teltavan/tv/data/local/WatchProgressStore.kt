package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Local watch progress of each profile: one JSON map from progress key to [WatchProgress] in the
 * profile's "watch_progress" store, under [WatchProgressMaps.watchProgressMapKey].
 */
class WatchProgressStore(
    private val factory: DataStoreHolder,
    val activeProfileId: StateFlow<Int>,
) {
    val json = ProgressJson()

    /** Newest lastWatched ever saved; it only rises. */
    val lastWatchedKey = longPreferencesKey("last_watched_at")

    private fun store(profileId: Int) = factory.dataStore(profileId, STORE_NAME)

    /** An unreadable map reads as empty, so one bad write cannot lose the screen. */
    fun read(raw: String): Map<String, WatchProgress> = runCatching { json.decode(raw) }.getOrDefault(emptyMap())

    private fun readPrefs(prefs: Preferences): Map<String, WatchProgress> =
        prefs[WatchProgressMaps.watchProgressMapKey]?.let { read(it) }.orEmpty()

    suspend fun loadForProfile(profileId: Int): Map<String, WatchProgress> = readPrefs(store(profileId).data.first())

    /** The active profile's entries, recomputed when the profile changes. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun observeAll(): Flow<Map<String, WatchProgress>> =
        activeProfileId.flatMapLatest { id -> store(id).data.map(::readPrefs) }.distinctUntilChanged()

    /** Saves entries for the active profile; an older entry never replaces a newer one. */
    suspend fun save(vararg progress: WatchProgress) {
        store(activeProfileId.value).edit { prefs ->
            val merged = readPrefs(prefs).toMutableMap()
            merge(progress.asList(), merged)
            prefs[WatchProgressMaps.watchProgressMapKey] = json.encode(merged)
            val newest = progress.maxOf { it.lastWatched }
            prefs[lastWatchedKey] = maxOf(prefs[lastWatchedKey] ?: 0L, newest)
        }
    }

    suspend fun remove(contentId: String, season: Int?, episode: Int?) {
        store(activeProfileId.value).edit { prefs ->
            val map = readPrefs(prefs) - key(contentId, season, episode)
            prefs[WatchProgressMaps.watchProgressMapKey] = json.encode(map)
        }
    }

    /** Drops the entries of [profileId] that [predicate] selects. */
    suspend fun removeEntries(profileId: Int, predicate: (WatchProgress) -> Boolean) {
        store(profileId).edit { prefs ->
            val kept = readPrefs(prefs).filterValues { !predicate(it) }
            prefs[WatchProgressMaps.watchProgressMapKey] = json.encode(kept)
        }
    }

    class ProgressJson {
        private val serializer = MapSerializer(String.serializer(), WatchProgress.serializer())
        private val format = Json { ignoreUnknownKeys = true }

        /** Keys are progress keys and values [WatchProgress]; the sync code hands the map in untyped. */
        @Suppress("UNCHECKED_CAST")
        fun encode(map: Map<*, *>): String = format.encodeToString(serializer, map as Map<String, WatchProgress>)

        fun decode(raw: String): Map<String, WatchProgress> = format.decodeFromString(serializer, raw)
    }

    companion object {
        const val STORE_NAME = "watch_progress"

        /** A title's own entry sits under its id; episodes add season and episode. */
        fun key(contentId: String, season: Int?, episode: Int?): String =
            if (season == null && episode == null) contentId else "${contentId}_s${season ?: 0}_e${episode ?: 0}"

        fun key(progress: WatchProgress): String = key(progress.contentId, progress.season, progress.episode)

        /** Puts each entry under its key unless the stored one was watched later. */
        fun merge(entries: List<WatchProgress>, into: MutableMap<String, WatchProgress>) {
            for (progress in entries) {
                val k = key(progress)
                val existing = into[k]
                if (existing == null || existing.lastWatched <= progress.lastWatched) into[k] = progress
            }
        }

        /** Latest entry of one title (any episode) for the active profile. */
        fun observe(store: WatchProgressStore, contentId: String): Flow<WatchProgress?> =
            store.observeAll().map { all -> all.values.filter { it.contentId == contentId }.maxOrNull() }
                .distinctUntilChanged()
    }
}
