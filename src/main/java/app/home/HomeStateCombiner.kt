/*
 * Builds LayoutUiPrefs from the core layout prefs, the focused-backdrop options and three counts,
 * copying each value through by name. The modern-layout fields are fixed: landscape posters and
 * the full-screen hero backdrop are off, and IMDb ratings are shown for all.
 */
package app.home

import app.config.AppSettings
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility

class HomeStateCombiner {
    /**
     * The three counts are separate arguments, not read from either prefs object.
     */
    operator fun invoke(
        homeState: CoreLayoutPrefs,
        options: FocusedBackdropPrefs,
        gridColumns: Int,
        posterCount: Int,
        heroCount: Int,
    ): LayoutUiPrefs {
        // The option turns trailers on only where the settings flag allows them.
        val trailerEnabled = if (options.trailerEnabled) {
            AppSettings.focusedPosterTrailersAllowed
        } else {
            false
        }
        // Named arguments tie each value to its field, so this call stays correct if the
        // constructor's parameter order changes.
        return LayoutUiPrefs(
            layout = homeState.layout,
            heroCatalogKeys = homeState.heroCatalogKeys,
            heroSectionEnabled = homeState.heroSectionEnabled,
            posterLabelsEnabled = homeState.posterLabelsEnabled,
            catalogAddonNameEnabled = homeState.catalogAddonNameEnabled,
            catalogTypeSuffixEnabled = homeState.catalogTypeSuffixEnabled,
            classicFocusGradientEnabled = homeState.classicFocusGradientEnabled,
            hideUnreleasedContent = homeState.hideUnreleasedContent,
            showFullReleaseDate = homeState.showFullReleaseDate,
            modernLandscapePostersEnabled = false,
            modernHeroFullScreenBackdropEnabled = false,
            homeImdbRatingsVisibility = HomeImdbRatingsVisibility.SHOW_ALL,
            expandEnabled = options.expandEnabled,
            expandDelaySeconds = options.expandDelaySeconds,
            trailerEnabled = trailerEnabled,
            trailerMuted = options.trailerMuted,
            focusedBackdropTrailerPlaybackTarget = options.trailerPlaybackTarget,
            gridColumns = gridColumns,
            posterCount = posterCount,
            heroCount = heroCount,
        )
    }
}
