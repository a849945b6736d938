package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Trakt settings of each profile ("trakt_settings" store): where the library comes from, how
 * far back continue watching reaches, and the next-up entries the user dismissed.
 */
class ProgressDao(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "trakt_settings")

    val sourceModeKey = stringPreferencesKey("library_source_mode")
    val continueWatchingDaysKey = intPreferencesKey("continue_watching_days")
    val dismissedNextUpKey = stringSetPreferencesKey("dismissed_next_up_keys")

    val sourceMode: Flow<LibrarySourceMode> = prefs.read { enumOrDefault(it[sourceModeKey], LibrarySourceMode.LOCAL) }
    val continueWatchingDays: Flow<Int> = prefs.read { it[continueWatchingDaysKey] ?: 60 }
    val dismissedNextUpKeys: Flow<Set<String>> = prefs.read { it[dismissedNextUpKey].orEmpty() }
}
