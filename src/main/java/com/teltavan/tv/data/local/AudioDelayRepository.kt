/*
 * Keeps a delay in milliseconds for each audio route in a preferences store chosen by the active
 * profile id. Each call reads that id afresh, so after a profile switch later reads and writes go
 * to a different store.
 */
package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.profile.ProfileManager
import kotlinx.coroutines.flow.first

class AudioDelayRepository(
    private val factory: DataStoreHolder,
    private val profileManager: ProfileManager
) {
    suspend fun readDelay(key: String): Any? {
        val profileId = profileManager.activeProfileId.value
        val store = factory.dataStore(profileId, "audio_delay_route_preference")
        val snapshot = store.data.first()
        // Null when this route has no saved delay.
        return snapshot[intPreferencesKey("delay_ms|$key")]
    }

    /** Stores [delayMs] for the audio route [key], under the key [readDelay] reads, in the active profile's store. */
    suspend fun saveDelay(key: String, delayMs: Int) {
        factory.dataStore(profileManager.activeProfileId.value, "audio_delay_route_preference").edit { it[intPreferencesKey("delay_ms|$key")] = delayMs }
    }
}
