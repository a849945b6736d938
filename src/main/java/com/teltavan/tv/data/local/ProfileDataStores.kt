package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.teltavan.tv.domain.model.PluginRepository
import com.teltavan.tv.domain.model.ScraperInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The scraper plugin repositories each profile added ("plugin_settings" store). */
class ProfileDataStores(
    val context: Context,
    moshi: Moshi,
    val dataStoreFactory: DataStoreHolder,
    activeProfileId: StateFlow<Int>,
) {
    private val prefs = ProfilePreferences(dataStoreFactory, activeProfileId, STORE_NAME)
    private val adapter: JsonAdapter<List<PluginRepository>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PluginRepository::class.java))

    val repositoriesKey = stringPreferencesKey("plugin_repositories")

    /** An unreadable list reads as empty. */
    val repositories: Flow<List<PluginRepository>> = prefs.read { p ->
        p[repositoriesKey]?.let { runCatching { adapter.fromJson(it) }.getOrNull() }.orEmpty()
    }

    suspend fun saveRepositories(repositories: List<PluginRepository>) =
        prefs.set(repositoriesKey, adapter.toJson(repositories))

    private val scraperAdapter: JsonAdapter<List<ScraperInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ScraperInfo::class.java))

    val pluginsEnabledKey = booleanPreferencesKey("plugins_enabled")
    val scrapersKey = stringPreferencesKey("plugin_scrapers")

    /** Plugins run unless the profile turned them off. */
    val pluginsEnabled: Flow<Boolean> = prefs.read { it[pluginsEnabledKey] ?: true }

    suspend fun setPluginsEnabled(enabled: Boolean) = prefs.set(pluginsEnabledKey, enabled)

    /** The scrapers the profile's repositories provide; an unreadable list reads as empty. */
    val scrapers: Flow<List<ScraperInfo>> = prefs.read { p ->
        p[scrapersKey]?.let { runCatching { scraperAdapter.fromJson(it) }.getOrNull() }.orEmpty()
    }

    companion object {
        const val STORE_NAME = "plugin_settings"
    }
}
