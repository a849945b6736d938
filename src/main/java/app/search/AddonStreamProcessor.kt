package app.search

import com.teltavan.tv.data.local.StreamBadgeSettingsDataStore

/** Shapes add-on streams for the stream list by the badge settings in [settingsStore]. */
class AddonStreamProcessor(val settingsStore: StreamBadgeSettingsDataStore)
