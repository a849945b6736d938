package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.search.AdPlacement
import app.search.StreamBadgeRules
import app.search.StreamBadgeSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

/** The stream list's badges, per profile ("stream_badge_settings" store); rules are kept as JSON. */
class StreamBadgeSettingsDataStore(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "stream_badge_settings")
    private val json = Json { ignoreUnknownKeys = true }

    val rulesKey = stringPreferencesKey("stream_badge_rules")
    val showFileSizeKey = booleanPreferencesKey("show_file_size_badges")
    val showAddonLogoKey = booleanPreferencesKey("show_addon_logo")
    val placementKey = stringPreferencesKey("badge_placement")

    /** Rules that fail to decode read as no imports; a missing or unknown placement is BOTTOM. */
    val badgeSettingsFlow: Flow<StreamBadgeSettings> = prefs.read { p ->
        StreamBadgeSettings(
            rules = parseRules(p[rulesKey]) ?: StreamBadgeRules(),
            showFileSizeBadges = p[showFileSizeKey] ?: true,
            showAddonLogo = p[showAddonLogoKey] ?: true,
            badgePlacement = AdPlacement.entries.firstOrNull { it.name.equals(p[placementKey], ignoreCase = true) }
                ?: AdPlacement.BOTTOM,
        )
    }

    fun parseRules(raw: String?): StreamBadgeRules? =
        raw?.let { runCatching { json.decodeFromString(StreamBadgeRules.serializer(), it).normalized() }.getOrNull() }
}
