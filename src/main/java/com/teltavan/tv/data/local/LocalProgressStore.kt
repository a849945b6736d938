package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.StateFlow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow

/**
 * Playback positions of titles played from local or cloud sources, per profile
 * ("local_progress" store), keyed by content and episode.
 */
class LocalProgressStore(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "local_progress")
    private val gson = Gson()
    private val entriesKey = stringPreferencesKey("local_progress_entries")
    private val type = object : TypeToken<Map<String, Entry>>() {}.type

    /** One saved position. */
    data class Entry(
        val contentKey: String,
        val sourceId: String?,
        val name: String?,
        val posterUrl: String?,
        val imageUrl: String?,
        val backdropUrl: String?,
        val positionMs: Long,
        val kind: String?,
        val episodeKey: String?,
        val sourceKey: String?,
        val updatedAt: Long,
    )

    val entries: Flow<Map<String, Entry>> = prefs.read { decode(it[entriesKey]) }

    private fun decode(raw: String?): Map<String, Entry> =
        raw?.let { runCatching { gson.fromJson<Map<String, Entry>>(it, type) }.getOrNull() }.orEmpty()

    suspend fun saveProgress(
        contentKey: String, sourceId: String?, name: String?, posterUrl: String?, imageUrl: String?,
        backdropUrl: String?, positionMs: Long, kind: String?, episodeKey: String?, sourceKey: String?,
    ) {
        val entry = Entry(
            contentKey, sourceId, name, posterUrl, imageUrl, backdropUrl, positionMs, kind, episodeKey,
            sourceKey, System.currentTimeMillis(),
        )
        // One entry per content and episode: a later save replaces the earlier position.
        val id = if (episodeKey == null) contentKey else "$contentKey:$episodeKey"
        prefs.edit { it[entriesKey] = gson.toJson(decode(it[entriesKey]) + (id to entry)) }
    }

    /** The stream last chosen for one video of a title, so the title can be played from it again. */
    data class LastStream(
        val url: String?,
        val headers: Map<String, String>?,
        val name: String?,
        val description: String?,
        val size: Long?,
        val title: String?,
        val contentTitle: String?,
        val contentPoster: String?,
        val savedAt: Long,
    )

    private val lastStreamsKey = stringPreferencesKey("last_streams")
    private val lastStreamsType = object : TypeToken<Map<String, LastStream>>() {}.type

    /** Keeps [url] and what describes it as the stream last chosen for [videoId] of [contentId]. */
    suspend fun save(
        contentId: String, videoId: String, url: String?, headers: Map<String, String>?, name: String?,
        description: String?, size: Long?, title: String?, contentTitle: String?, contentPoster: String?,
    ) {
        val entry = LastStream(url, headers, name, description, size, title, contentTitle, contentPoster, System.currentTimeMillis())
        prefs.edit { prefs ->
            val saved = prefs[lastStreamsKey]
                ?.let { runCatching { gson.fromJson<Map<String, LastStream>>(it, lastStreamsType) }.getOrNull() }.orEmpty()
            prefs[lastStreamsKey] = gson.toJson(saved + ("$contentId|$videoId" to entry))
        }
    }

    companion object {
        /** Form the compiled callers use: the store comes first. */
        @JvmStatic
        suspend fun saveProgress(
            store: LocalProgressStore, contentKey: String, sourceId: String?, name: String?, posterUrl: String?,
            imageUrl: String?, backdropUrl: String?, positionMs: Long, kind: String?, episodeKey: String?,
            sourceKey: String?,
        ) = store.saveProgress(contentKey, sourceId, name, posterUrl, imageUrl, backdropUrl, positionMs, kind, episodeKey, sourceKey)
    }
}
