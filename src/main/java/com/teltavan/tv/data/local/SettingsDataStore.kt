package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.teltavan.tv.domain.model.DiscoverLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * App-wide home settings, shared by every profile ("app_settings" store).
 */
class SettingsDataStore(private val factory: DataStoreHolder) {
    private val store get() = factory.dataStore(DataStoreHolder.GLOBAL_PROFILE_ID, "app_settings")

    private val autoplayTrailersKey = booleanPreferencesKey("autoplay_trailers")
    private val trailerSoundKey = booleanPreferencesKey("trailer_sound")
    private val showRatingsKey = booleanPreferencesKey("show_ratings")
    private val showLogosKey = booleanPreferencesKey("show_logos")
    private val blurBackdropsKey = booleanPreferencesKey("blur_backdrops")
    private val focusAnimationKey = booleanPreferencesKey("focus_animation")
    private val cardScaleKey = floatPreferencesKey("card_scale")
    private val rowSpacingKey = intPreferencesKey("row_spacing")
    private val discoverLocationKey = stringPreferencesKey("discover_location")

    private fun <T> read(block: (Preferences) -> T): Flow<T> = store.data.map(block).distinctUntilChanged()

    val autoplayTrailers: Flow<Boolean> = read { it[autoplayTrailersKey] ?: true }
    val trailerSound: Flow<Boolean> = read { it[trailerSoundKey] ?: false }
    val showRatings: Flow<Boolean> = read { it[showRatingsKey] ?: true }
    val showLogos: Flow<Boolean> = read { it[showLogosKey] ?: true }
    val blurBackdrops: Flow<Boolean> = read { it[blurBackdropsKey] ?: false }
    val focusAnimation: Flow<Boolean> = read { it[focusAnimationKey] ?: true }
    val cardScale: Flow<Float> = read { it[cardScaleKey] ?: 1.0f }
    val rowSpacing: Flow<Int> = read { it[rowSpacingKey] ?: 16 }

    val discoverLocation: Flow<DiscoverLocation> = read {
        enumOrDefault(it[discoverLocationKey], DiscoverLocation.IN_SEARCH)
    }
}
