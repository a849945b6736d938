package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private val Context.devicePlayerDataStore: DataStore<Preferences> by preferencesDataStore("device_player_preferences")

/**
 * Player settings that belong to the device (its screen and decoders) rather than to a profile
 * ("device_player_preferences" store).
 */
class DevicePlayerPreferences(val context: Context) {
    private val store = context.applicationContext.devicePlayerDataStore

    private val showPlayerStatsKey = booleanPreferencesKey("show_player_stats")

    /** The aspect mode picked on this screen. */
    val aspectKey = stringPreferencesKey("aspect_mode")

    val showPlayerStats: Flow<Boolean> = store.data.map { it[showPlayerStatsKey] ?: false }.distinctUntilChanged()

    suspend fun setShowPlayerStats(show: Boolean) {
        store.edit { it[showPlayerStatsKey] = show }
    }
}
