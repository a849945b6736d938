package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** Per-profile sign-in data the discover screen is handed; it holds the stores it was built with. */
class AuthService(val factory: DataStoreHolder, val activeProfileId: StateFlow<Int>) {
    // The discover catalog last picked, so the screen reopens on it.
    private val prefs = ProfilePreferences(factory, activeProfileId, "discover_selection")
    private val selectedCatalogKey = stringPreferencesKey("selected_catalog_key")

    suspend fun getSelectedCatalogKey(): String? = prefs.read { it[selectedCatalogKey] }.first()

    suspend fun setSelectedCatalogKey(key: String) = prefs.set(selectedCatalogKey, key)
}
