package app.home

import app.di.MainUiPrefs
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.SettingsUiStyle

/**
 * Stateless `combine(...)`-style helpers used inside [HomeViewModel] to merge
 * settings flows into the bundles consumed by the UI.
 */
class SettingsStateCombiner {

    /**
     * Stamp [CoreLayoutPrefs] with the four flags the user controls
     * separately.
     */
    fun combineLayout(
        settings: CoreLayoutPrefs,
        sliderEnabled: Boolean,
        hideUnreleased: Boolean,
        showFullReleaseDate: Boolean,
        focusGlowEnabled: Boolean,
    ): CoreLayoutPrefs = settings.copy(
        catalogTypeSuffixEnabled = sliderEnabled,
        classicFocusGradientEnabled = focusGlowEnabled,
        hideUnreleasedContent = hideUnreleased,
        showFullReleaseDate = showFullReleaseDate,
    )

    /** Fold the four mirror flows into [MainUiPrefs] for the UI style. */
    fun combineStyle(
        cardLayout: Boolean,
        focusGlow: Boolean,
        accentColor: Boolean,
        posterFocusRing: Boolean,
        appearance: SettingsUiStyle,
    ): MainUiPrefs = MainUiPrefs(
        classicCardLayoutEnabled = cardLayout,
        classicFocusGradientEnabled = focusGlow,
        accentColorEnabled = accentColor,
        posterFocusRingEnabled = posterFocusRing,
        uiStyle = appearance,
    )

    /** Fold the four mirror flows into [MainUiPrefs] for the discover location. */
    fun combineLocation(
        cardLayout: Boolean,
        focusGlow: Boolean,
        accentColor: Boolean,
        posterFocusRing: Boolean,
        location: DiscoverLocation,
    ): MainUiPrefs = MainUiPrefs(
        discoverCardLayoutEnabled = cardLayout,
        discoverFocusGradientEnabled = focusGlow,
        discoverAccentColorEnabled = accentColor,
        discoverPosterFocusRingEnabled = posterFocusRing,
        discoverLocation = location,
    )
}
