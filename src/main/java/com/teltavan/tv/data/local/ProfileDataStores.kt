package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.teltavan.tv.domain.model.PluginRepository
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

    companion object {
        const val STORE_NAME = "plugin_settings"
    }
}
