package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private val Context.sentrySettingsDataStore: DataStore<Preferences> by preferencesDataStore("sentry_settings")

data class SentrySettings(val sentryEnabled: Boolean?)

/**
 * Process-wide settings read before any profile is known, such as crash reporting at startup.
 */
class AppSettingsHolder(context: Context) {
    private val store = context.applicationContext.sentrySettingsDataStore
    private val sentryEnabledKey = booleanPreferencesKey("sentry_enabled")

    /** Crash reporting is on until the user turns it off. */
    val sentryEnabled: Flow<Boolean> = store.data.map { it[sentryEnabledKey] ?: true }.distinctUntilChanged()

    /** Stored values as they are; a setting never written reads as null. */
    val settings: Flow<SentrySettings> = store.data.map { SentrySettings(it[sentryEnabledKey]) }.distinctUntilChanged()

    suspend fun setSentryEnabled(enabled: Boolean) {
        store.edit { it[sentryEnabledKey] = enabled }
    }
}
