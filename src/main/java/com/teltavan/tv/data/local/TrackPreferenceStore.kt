package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.StateFlow
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow

/**
 * The audio and subtitle tracks last picked for each title, per profile ("track_preferences"
 * store), so the next episode or a restart plays with the same tracks.
 */
class TrackPreferenceStore(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "track_preferences")
    private val gson = Gson()

    private fun keyFor(contentId: String) = stringPreferencesKey("track_$contentId")

    fun preference(contentId: String): Flow<PersistedTrackPreference?> = prefs.read { p ->
        p[keyFor(contentId)]?.let { runCatching { gson.fromJson(it, PersistedTrackPreference::class.java) }.getOrNull() }
    }

    suspend fun save(contentId: String, preference: PersistedTrackPreference) =
        prefs.set(keyFor(contentId), gson.toJson(preference))
}
