package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import app.profile.ProfileManager
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

class TrailerPreferences(
    val factory: DataStoreHolder,
    val profileManager: ProfileManager
) {
    val trailerEnabledPreference = booleanPreferencesKey("trailer_enabled")
    val trailerDelayPreference = intPreferencesKey("trailer_delay_seconds")

    /**
     * transformLatest cancels the previous profile's collection when the active id changes, so
     * only current settings are emitted.
     */
    val trailerFlow: Flow<Any?> = profileManager.activeProfileId.transformLatest { profileId ->
        // A missing enabled flag reads as on, a missing delay as 7 seconds.
        emitAll(factory.dataStore(profileId, "trailer_settings").data.map {
            SavedSetting(it[trailerEnabledPreference] ?: true, it[trailerDelayPreference] ?: 7)
        })
    }
}
