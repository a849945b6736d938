package app.ui

import app.search.AdPlacement

/** How the stream list draws each card, from the profile's stream badge settings (StreamBadgeSettings). */
data class StreamItemStyle(
    val badgePosition: AdPlacement,
    val showFileSize: Boolean,
    val showAddonLogo: Boolean,
)
