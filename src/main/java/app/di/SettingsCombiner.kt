/*
 * Builds one preferences value in which each field is copied from exactly one source, so the three
 * inputs can hold different values without any merging logic.
 */
package app.di

import com.teltavan.tv.domain.model.CardDepthStyle

// Merges three settings snapshots and the card depth style into one MainUiPrefs.
class SettingsCombiner {
    /**
     * uiPrefs supplies appearance and mode fields, adminPrefs supplies autoplay and home-row
     * fields, and debugPrefs supplies ratings, spoiler, debug, sidebar and settings-style fields.
     * cardDepthStyle always comes from the parameter, and every unpicked field of each input is
     * dropped.
     */
    suspend operator fun invoke(
        uiPrefs: MainUiPrefs,
        adminPrefs: MainUiPrefs,
        debugPrefs: MainUiPrefs,
        cardDepthStyle: CardDepthStyle
    ): MainUiPrefs = MainUiPrefs(
        uiPrefs.theme,
        uiPrefs.memberAccess,
        uiPrefs.font,
        uiPrefs.showClock,
        uiPrefs.blurBackgrounds,
        adminPrefs.autoPlayNext,
        uiPrefs.experienceMode,
        uiPrefs.reduceMotion,
        debugPrefs.showRatings,
        adminPrefs.showContinueWatching,
        adminPrefs.showTrending,
        adminPrefs.showDiscover,
        adminPrefs.discoverLocation,
        debugPrefs.hideSpoilers,
        debugPrefs.showDebugInfo,
        debugPrefs.sidebarCollapsed,
        debugPrefs.settingsUiStyle,
        cardDepthStyle
    )
}
