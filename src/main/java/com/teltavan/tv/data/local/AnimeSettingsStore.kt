package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The anime screens' switches, per profile ("anime_settings" store). */
class AnimeSettingsStore(val storeFactory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(storeFactory, activeProfileId, "anime_settings")

    val useArabicSourceKey = booleanPreferencesKey("use_arabic_source")
    val arabicSubsEnabledKey = booleanPreferencesKey("arabic_subs_enabled")
    val filterEnabledKey = booleanPreferencesKey("filter_enabled")

    val useArabicSource: Flow<Boolean> = prefs.read { it[useArabicSourceKey] ?: false }
    val arabicSubsEnabled: Flow<Boolean> = prefs.read { it[arabicSubsEnabledKey] ?: false }

    /** The store's snapshot, emitted on every change; the home screen only re-reads on it. */
    val settings: Flow<Preferences> = prefs.read { it }

    suspend fun setFilterEnabled(enabled: Boolean) = prefs.set(filterEnabledKey, enabled)
}
