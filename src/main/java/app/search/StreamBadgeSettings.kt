/*
 * Bundles badge rules with display toggles, both shown by default, and placement.
 */
package app.search

data class StreamBadgeSettings(
    val rules: StreamBadgeRules = StreamBadgeRules(),
    val showFileSizeBadges: Boolean = true,
    val showAddonLogo: Boolean = true,
    val badgePlacement: AdPlacement = AdPlacement.BOTTOM
)
