package com.teltavan.tv.data.local

import app.home.CatalogHelpers
import profile.ProfileManager
import kotlinx.coroutines.flow.first

class AudioDelayRepository(
    private val factory: DataStoreHolder,
    private val profileManager: ProfileManager
) {
    suspend fun readDelay(key: String): Any? {
        val profileId = profileManager.activeProfileId.value
        // Each profile has its own store.
        val store = factory.create(profileId.toInt(), "audio_delay_route_preference") as PreferencesDataStore
        // Only the first emitted snapshot is read, so later changes aren't seen.
        val snapshot = store.data.first() as t4.g_2
        return snapshot.b(CatalogHelpers.labelKey("delay_ms|$key"))
    }
}
