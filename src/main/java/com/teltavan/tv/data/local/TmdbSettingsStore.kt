package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.teltavan.tv.domain.model.TmdbSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** What TMDB adds to add-on metadata, per profile ("tmdb_settings" store). */
class TmdbSettingsStore(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "tmdb_settings")

    val enabledKey = booleanPreferencesKey("tmdb_enabled")
    val useArtworkKey = booleanPreferencesKey("use_artwork")
    val showLogosInsteadOfTitleKey = booleanPreferencesKey("show_logos_instead_of_title")
    val artworkLanguageKey = stringPreferencesKey("artwork_language")
    val showEpisodeThumbnailsKey = booleanPreferencesKey("show_episode_thumbnails")
    val showYearKey = booleanPreferencesKey("show_year")
    val showStatusKey = booleanPreferencesKey("show_status")
    val topPosterArtworkKey = booleanPreferencesKey("top_poster_artwork")
    val showPopularKey = booleanPreferencesKey("show_popular")
    val showSeasonsKey = booleanPreferencesKey("show_seasons")
    val showGenresKey = booleanPreferencesKey("show_genres")
    val showStudiosKey = booleanPreferencesKey("show_studios")
    val showNetworksKey = booleanPreferencesKey("show_networks")
    val showCollectionsKey = booleanPreferencesKey("show_collections")
    val preferClearLogoKey = booleanPreferencesKey("prefer_clear_logo")

    /** The stored switches; the metadata kinds it has no key for keep their defaults. */
    val settingsFlow: Flow<TmdbSettings> = prefs.read {
        TmdbSettings(
            enabled = it[enabledKey] ?: true,
            useArtwork = it[useArtworkKey] ?: false,
            showLogosInsteadOfTitle = it[showLogosInsteadOfTitleKey] ?: true,
            language = it[artworkLanguageKey] ?: "en",
            showEpisodeThumbnails = it[showEpisodeThumbnailsKey] ?: true,
            showYear = it[showYearKey] ?: true,
            showStatus = it[showStatusKey] ?: true,
            topPosterArtwork = it[topPosterArtworkKey] ?: false,
            showPopular = it[showPopularKey] ?: true,
            showSeasons = it[showSeasonsKey] ?: true,
            showGenres = it[showGenresKey] ?: true,
            showStudios = it[showStudiosKey] ?: true,
            showNetworks = it[showNetworksKey] ?: true,
            showCollections = it[showCollectionsKey] ?: true,
            preferClearLogo = it[preferClearLogoKey] ?: true,
        )
    }

    suspend fun setLanguage(language: String) = prefs.set(artworkLanguageKey, language)

    /** The integration hub's TMDB switch. */
    suspend fun setEnabled(enabled: Boolean) = prefs.set(enabledKey, enabled)

    /** The settings page's other switches (app.settings.EventHandler), and all of them as stored. */
    suspend fun setFlag(key: Preferences.Key<Boolean>, enabled: Boolean) = prefs.set(key, enabled)
    val preferences: Flow<Preferences> = prefs.read { it }
}
