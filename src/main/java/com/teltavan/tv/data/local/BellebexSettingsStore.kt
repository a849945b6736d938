package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.StateFlow
import com.teltavan.tv.domain.model.BellebexSettings
import com.teltavan.tv.domain.model.DEFAULT_BELLEBEX_INSTANT_PLAYBACK_PREPARATION_LIMIT
import com.teltavan.tv.domain.model.DEFAULT_BELLEBEX_STREAM_MAX_RESULTS
import kotlinx.coroutines.flow.Flow

/** The debrid service keys and stream options of each profile ("bellebex_settings" store). */
class BellebexSettingsStore(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "bellebex_settings")

    val enabledKey = booleanPreferencesKey("bellebex_enabled")
    val instantPlaybackEnabledKey = booleanPreferencesKey("instant_playback_enabled")
    val instantPlaybackPreparationLimitKey = intPreferencesKey("instant_playback_preparation_limit")
    val selectedServiceKey = stringPreferencesKey("selected_service")
    val maxResultsKey = intPreferencesKey("stream_max_results")

    /** The API key of one service, by its id ("torbox", "premiumize", "realdebrid", ...). */
    fun apiKey(providerId: String) = stringPreferencesKey("api_key_$providerId")

    val settings: Flow<BellebexSettings> = prefs.read { read(it) }

    /** The key editors' save: a blank key clears the service's key. */
    suspend fun saveApiKey(providerId: String, key: String) = prefs.set(apiKey(providerId), key.trim())

    /** One text value by its key's name (TrimmedSaveLambda, the key editors' save, names a service's key so). */
    suspend fun saveValue(key: String, value: String) = prefs.set(stringPreferencesKey(key), value)

    /** The service streams are resolved with. */
    suspend fun setPreferredResolver(providerId: String) = prefs.set(selectedServiceKey, providerId)

    /** The page's on/off switch (its SetBooleanLambda write, kind 1). */
    suspend fun setEnabled(enabled: Boolean) = prefs.set(enabledKey, enabled)

    private fun read(p: Preferences) = BellebexSettings(
        enabled = p[enabledKey] ?: false,
        instantPlaybackEnabled = p[instantPlaybackEnabledKey] ?: true,
        torboxApiKey = p[apiKey("torbox")] ?: "",
        premiumizeApiKey = p[apiKey("premiumize")] ?: "",
        realBellebexApiKey = p[apiKey("realdebrid")] ?: "",
        allBellebexApiKey = p[apiKey("alldebrid")] ?: "",
        bellebexLinkApiKey = p[apiKey("debridlink")] ?: "",
        selectedService = p[selectedServiceKey] ?: "",
        instantPlaybackPreparationLimit = p[instantPlaybackPreparationLimitKey] ?: DEFAULT_BELLEBEX_INSTANT_PLAYBACK_PREPARATION_LIMIT,
        streamMaxResults = p[maxResultsKey] ?: DEFAULT_BELLEBEX_STREAM_MAX_RESULTS,
    )
}
