package app.settings

import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.HomeLayout

/**
 * The home/layout settings screen's state, one field per stored preference (settings.HomeViewModel2
 * builds it positionally and mirrors each preference flow into its field).
 */
data class ScreenState(
    val layout: HomeLayout,
    val layoutApplied: Boolean,
    val heroCatalogKeys: List<String>,
    // Catalog keys a hero row may be picked from; nothing fills it yet.
    val heroCatalogOptions: List<String>,
    val modernSidebarEnabled: Boolean,
    val modernSidebarBlurEnabled: Boolean,
    val modernLandscapePostersEnabled: Boolean,
    val modernHeroFullScreenBackdropEnabled: Boolean,
    val modernSidebarCollapsed: Boolean,
    val heroSectionEnabled: Boolean,
    val discoverLocation: DiscoverLocation,
    val secondaryDiscoverLocation: DiscoverLocation,
    val posterLabelsEnabled: Boolean,
    val catalogTypeSuffixEnabled: Boolean,
    val catalogAddonNameEnabled: Boolean,
    val classicFocusGradientEnabled: Boolean,
    val posterBackdropExpandEnabled: Boolean,
    val posterBackdropExpandDelaySeconds: Int,
    val posterTrailerEnabled: Boolean,
    val posterTrailerMuted: Boolean,
    val focusedTrailerTarget: FocusedPosterTrailerPlaybackTarget,
    val posterWidthDp: Int,
    val posterHeightDp: Int,
    val posterCornerRadiusDp: Int,
    val cardDepthStyle: CardDepthStyle,
    val blurUnwatchedEpisodes: Boolean,
    val episodeOptionsOverlayStyle: EpisodeOptionsOverlayStyle,
    val homeImdbRatingsVisibility: HomeImdbRatingsVisibility,
    val detailImdbRatingsVisibility: DetailImdbRatingsVisibility,
    val blurContinueWatchingNextUp: Boolean,
    val useEpisodeThumbnailsInCw: Boolean,
    val detailPageTrailerButtonEnabled: Boolean,
    val detailPageTrailerAutoplayEnabled: Boolean,
    val detailPageTrailerAutoplayDelaySeconds: Int,
    val preferExternalMetaAddonDetail: Boolean,
    val metaDetailsUpdate: Boolean,
    val showFullReleaseDate: Boolean,
    val nextUpFromFurthestEpisode: Boolean,
    val showUnairedNextUp: Boolean,
    val continueWatchingEnabled: Boolean,
    val continueWatchingSortMode: ContinueWatchingSortMode,
    val continueWatchingCardStyle: ContinueWatchingCardStyle,
)

/** The stream-badge part of the settings screen: the badge settings and the phone config server. */
data class SettingsState(
    val badgeConfig: app.search.StreamBadgeSettings,
    val isServerRunning: Boolean,
    val serverUrl: String?,
    val pairingCode: String?,
    val error: String?,
)
