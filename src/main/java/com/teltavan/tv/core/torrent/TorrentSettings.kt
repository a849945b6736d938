package com.teltavan.tv.core.torrent

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private val Context.torrentSettingsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "torrent_settings",
    corruptionHandler = ReplaceFileCorruptionHandler { handleTorrentSettingsCorruption(it) },
)

/** An unreadable settings file is replaced by empty settings, so every value falls back to its default. */
fun handleTorrentSettingsCorruption(e: CorruptionException): Preferences = emptyPreferences()

data class TorrentSettingsData(
    val p2pEnabled: Boolean = false,
    val hideTorrentStats: Boolean = false,
)

/** The torrent (P2P) streaming settings, kept in their own preferences file. */
class TorrentSettings(context: Context) {
    private val dataStore = context.applicationContext.torrentSettingsDataStore
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val settings: Flow<TorrentSettingsData> = dataStore.data.map { prefs ->
        TorrentSettingsData(
            p2pEnabled = prefs[P2P_ENABLED] ?: false,
            hideTorrentStats = prefs[HIDE_TORRENT_STATS] ?: false,
        )
    }

    /** Settings screens call this from click handlers, so the write runs in the store's own scope. */
    fun setP2pEnabled(enabled: Boolean): Job =
        scope.launch { dataStore.edit { it[P2P_ENABLED] = enabled } }

    private companion object {
        val P2P_ENABLED = booleanPreferencesKey("p2p_enabled")
        val HIDE_TORRENT_STATS = booleanPreferencesKey("hide_torrent_stats")
    }
}
