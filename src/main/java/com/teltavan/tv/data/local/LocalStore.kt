package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.StateFlow
import com.teltavan.tv.domain.model.MDBListSettings
import kotlinx.coroutines.flow.Flow

/** MDBList ratings settings of each profile: the key and which rating sources show ("mdblist_settings"). */
class LocalStore(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "mdblist_settings")

    val enabledKey = booleanPreferencesKey("mdblist_enabled")
    val apiKeyKey = stringPreferencesKey("mdblist_api_key")
    val tmdbRatingKey = booleanPreferencesKey("mdblist_show_tmdb")
    val traktRatingKey = booleanPreferencesKey("mdblist_show_trakt")
    val imdbRatingKey = booleanPreferencesKey("mdblist_show_imdb")
    val letterboxdRatingKey = booleanPreferencesKey("mdblist_show_letterboxd")
    val tomatoesRatingKey = booleanPreferencesKey("mdblist_show_tomatoes")
    val audienceRatingKey = booleanPreferencesKey("mdblist_show_audience")
    val metacriticRatingKey = booleanPreferencesKey("mdblist_show_metacritic")
    val popularRatingKey = booleanPreferencesKey("mdblist_show_popular")
    val malRatingKey = booleanPreferencesKey("mdblist_show_mal")

    val mdbListSettingsFlow: Flow<MDBListSettings> = prefs.read { read(it) }

    /** Every stored value, for the settings screen that shows them all. */
    val changes: Flow<Preferences> = prefs.read { it }

    suspend fun <T> set(key: Preferences.Key<T>, value: T) = prefs.set(key, value)

    /** The API key stored as [key]; the page's blank key clears it. */
    suspend fun reset(key: String) = set(apiKeyKey, key)

    companion object {
        /** The active profile's store, which the settings' switch writes edit (AppHelpers.executeTask). */
        fun dispatcher(store: LocalStore) = store.prefs.dataStore()
    }

    private fun read(p: Preferences) = MDBListSettings(
        enabled = p[enabledKey] ?: false,
        apiKey = p[apiKeyKey] ?: "",
        showTmdb = p[tmdbRatingKey] ?: true,
        showTrakt = p[traktRatingKey] ?: true,
        showImdb = p[imdbRatingKey] ?: true,
        showLetterboxd = p[letterboxdRatingKey] ?: true,
        showTomatoes = p[tomatoesRatingKey] ?: true,
        showAudience = p[audienceRatingKey] ?: true,
        showMetacritic = p[metacriticRatingKey] ?: true,
        showPopular = p[popularRatingKey] ?: true,
    )
}
