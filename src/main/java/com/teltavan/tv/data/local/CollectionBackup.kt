package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

/** The stream providers each profile has turned off ("collection_backup" store). */
class CollectionBackup(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "collection_backup")

    val disabledProvidersKey = stringSetPreferencesKey("disabled_providers")

    val disabledProviders: Flow<Set<String>> = prefs.read { it[disabledProvidersKey] ?: emptySet() }

    /** Turns a provider on or off; the two IStream providers always go together. */
    suspend fun setProviderEnabled(name: String, enabled: Boolean) {
        val names = if (name.equals("IStreamCDN", true) || name.equals("IStreamFlare", true)) listOf("IStreamCDN", "IStreamFlare") else listOf(name)
        prefs.edit { p ->
            val current = p[disabledProvidersKey] ?: emptySet()
            p[disabledProvidersKey] = if (enabled) current - names.toSet() else current + names
        }
    }
}
