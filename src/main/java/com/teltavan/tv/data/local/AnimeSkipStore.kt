package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

/** The AnimeSkip client key of each profile ("anime_skip" store); blank means skip times are off. */
class AnimeSkipStore(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "anime_skip")

    val key = stringPreferencesKey("anime_skip_client_id")

    val apiKey: Flow<String> = prefs.read { it[key] ?: "" }

    suspend fun saveValue(value: String) = prefs.set(key, value)
}
