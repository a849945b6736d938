package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

/** The stream providers each profile has turned off ("collection_backup" store). */
class CollectionBackup(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "collection_backup")

    val disabledProvidersKey = stringSetPreferencesKey("disabled_providers")

    val disabledProviders: Flow<Set<String>> = prefs.read { it[disabledProvidersKey] ?: emptySet() }
}
