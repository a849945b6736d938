package app.home

import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.HomeLayout

/**
 * Snapshot of home UI presentation prefs.
 */
data class LayoutUiPrefs(
  val layout: HomeLayout,
  val heroCatalogKeys: List<String>,
  val heroSectionEnabled: Boolean,
  val posterLabelsEnabled: Boolean,
  val catalogAddonNameEnabled: Boolean,
  val catalogTypeSuffixEnabled: Boolean,
  val classicFocusGradientEnabled: Boolean,
  val hideUnreleasedContent: Boolean,
  val showFullReleaseDate: Boolean,
  val modernLandscapePostersEnabled: Boolean,
  val modernHeroFullScreenBackdropEnabled: Boolean,
  val homeImdbRatingsVisibility: HomeImdbRatingsVisibility,
  val focusedBackdropExpandEnabled: Boolean,
  val focusedBackdropExpandDelaySeconds: Int,
  val focusedBackdropTrailerEnabled: Boolean,
  val focusedBackdropTrailerMuted: Boolean,
  val focusedBackdropTrailerPlaybackTarget: FocusedPosterTrailerPlaybackTarget,
  val posterCardWidthDp: Int,
  val posterCardHeightDp: Int,
  val posterCardCornerRadiusDp: Int,
)
