/*
 * Mirrors stored home, layout, trailer and badge preferences into two observable states, and
 * writes the user's changes back to the stores. At construction, init starts one coroutine per
 * preference flow, and each copies every emitted value into ScreenState or SettingsState. onEvent
 * compares the requested value with the current ScreenState and launches a store write only when
 * they differ. The new value then reaches the UI state only after the store's flow emits it and
 * the matching collector copies it in. Clearing the view model stops the optional server, and
 * viewModelScope cancels every collector.
 */
package settings

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.teltavan.tv.R
import com.teltavan.tv.core.server.StreamBadgeConfigServer
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.StreamBadgeSettingsDataStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TrailerPreferences
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.HomeLayout

import app.settings.*
import app.trakt.AddonRepository
import app.library2.SearchFlows
import app.search.StreamBadgeSettings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The settings screen holds this through two read-only StateFlows and sends all changes through
 * onEvent. Context is used only to read the wordmark logo at construction.
 */
class HomeViewModel2(
    private val context: Context,
    private val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    private val streamBadgeSettingsDataStore: StreamBadgeSettingsDataStore,
    traktSettingsDataStore: ProgressDao,
    private val trailerSettingsDataStore: TrailerPreferences,
    private val addonRepository: AddonRepository,
    private val metaRepository: SearchFlows,
) : ViewModel() {
    /**
     * Optional server handle; onCleared stops it if one is present and then drops the reference.
     */
    private var server: StreamBadgeConfigServer? = null

    /**
     * Starting values the screen sees until each store flow has emitted at least once, so a field
     * keeps its value here until its own collector runs. The numbers 126, 189 and 12 are the same
     * width, height and corner radius that ResetPosterCardSize treats as the reset size.
     * CardDepthStyle() is the same default instance that ResetDepthStyleEvent compares against.
     */
    private val mutableUiState = MutableStateFlow(
        ScreenState(
            HomeLayout.MODERN, false, emptyList(), emptyList(), false, false, false, false, false, true,
            DiscoverLocation.IN_SEARCH, DiscoverLocation.IN_SEARCH, true, true, true, false, true, 3, false, true,
            FocusedPosterTrailerPlaybackTarget.HERO_MEDIA, 126, 189, 12, CardDepthStyle(), false,
            EpisodeOptionsOverlayStyle.ARTWORK, HomeImdbRatingsVisibility.SHOW_ALL,
            DetailImdbRatingsVisibility.SHOW_ALL, false, true, true, true, 7, false, false, true, true, true, true,
            ContinueWatchingSortMode.DEFAULT, ContinueWatchingCardStyle.CARD,
        )
    )
    /**
     * Read-only view of the screen state; only the collectors in init change the value behind it.
     */
    val uiStateFlow: StateFlow<ScreenState> = mutableUiState.asStateFlow()

    /**
     * Separate state whose badgeConfig is filled from the stream badge store. Its other fields
     * keep the values given here, because no shown code updates them.
     */
    private val traktState = MutableStateFlow(SettingsState(StreamBadgeSettings(), false, null, null, null))
    /**
     * Read-only view of the badge state, backed by traktState.
     */
    val traktStateFlow: StateFlow<SettingsState> = traktState.asStateFlow()

    // Wordmark logo bytes; null when the resource cannot be read.
    val logoBytes: ByteArray? = try {
        // Runs once at construction and reads the whole resource into memory; use closes the
        // stream even when reading throws. Any exception, such as a missing resource or an I/O
        // error, falls through to the catch.
        context.resources.openRawResource(R.drawable.app_logo_wordmark).use { it.readBytes() }
    } catch (e: Exception) { null }

    /**
     * Each launch is an independent, never-ending collector, so the order in which fields first
     * receive stored values is not fixed. MutableStateFlow.update retries its compare-and-set, so
     * two collectors that copy different fields at the same moment do not overwrite each other's
     * change.
     */
    init {
        // Mirror the stored preferences into the UI state.
        viewModelScope.launch { layoutPreferenceDataStore.homeLayoutFlow.collect { layout -> mutableUiState.update { it.copy(layout = layout, layoutApplied = true) } } }
        // Each line from here on follows the same pattern: collect one preference flow and copy
        // its value into the single matching ScreenState field.
        viewModelScope.launch { layoutPreferenceDataStore.modernSidebarEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(modernSidebarEnabled = enabled) } } }
        viewModelScope.launch { layoutPreferenceDataStore.modernSidebarBlurEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(modernSidebarBlurEnabled = enabled) } } }
        viewModelScope.launch { layoutPreferenceDataStore.modernLandscapePostersEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(modernLandscapePostersEnabled = enabled) } } }
        viewModelScope.launch { layoutPreferenceDataStore.modernHeroFullScreenBackdropEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(modernHeroFullScreenBackdropEnabled = enabled) } } }
        viewModelScope.launch { layoutPreferenceDataStore.modernSidebarCollapsedFlow.collect { collapsed -> mutableUiState.update { it.copy(modernSidebarCollapsed = collapsed) } } }
        viewModelScope.launch { layoutPreferenceDataStore.heroSectionEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(heroSectionEnabled = enabled) } } }
        viewModelScope.launch { layoutPreferenceDataStore.discoverLocationFlow.collect { location -> mutableUiState.update { it.copy(discoverLocation = location) } } }
        viewModelScope.launch { layoutPreferenceDataStore.posterLabelsEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(posterLabelsEnabled = enabled) } } }
        // One emitted badge settings value feeds two fields: showTypeSuffix goes to
        // catalogTypeSuffixEnabled and showAddonName goes to catalogAddonNameEnabled.
        viewModelScope.launch { layoutPreferenceDataStore.posterCardBadgeSettingsFlow.collect { badgeSettings -> mutableUiState.update { it.copy(catalogTypeSuffixEnabled = badgeSettings.showTypeSuffix, catalogAddonNameEnabled = badgeSettings.showAddonName) } } }
        viewModelScope.launch { layoutPreferenceDataStore.classicFocusGradientEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(classicFocusGradientEnabled = enabled) } } }
        // The poster backdrop and trailer values below come from the trailer preferences store
        // rather than the layout store. Their setters in onEvent write to that same store.
        viewModelScope.launch { trailerSettingsDataStore.posterBackdropExpandEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(posterBackdropExpandEnabled = enabled) } } }
        viewModelScope.launch { trailerSettingsDataStore.posterBackdropExpandDelaySecondsFlow.collect { seconds -> mutableUiState.update { it.copy(posterBackdropExpandDelaySeconds = seconds) } } }
        viewModelScope.launch { trailerSettingsDataStore.posterTrailerEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(posterTrailerEnabled = enabled) } } }
        viewModelScope.launch { trailerSettingsDataStore.posterTrailerMutedFlow.collect { muted -> mutableUiState.update { it.copy(posterTrailerMuted = muted) } } }
        viewModelScope.launch { trailerSettingsDataStore.focusedTrailerTargetFlow.collect { target -> mutableUiState.update { it.copy(focusedTrailerTarget = target) } } }
        // Width and height arrive on separate flows, so for a moment the state can hold a new
        // width with the old height.
        viewModelScope.launch { layoutPreferenceDataStore.posterWidthDpFlow.collect { widthDp -> mutableUiState.update { it.copy(posterWidthDp = widthDp) } } }
        viewModelScope.launch { layoutPreferenceDataStore.posterHeightDpFlow.collect { heightDp -> mutableUiState.update { it.copy(posterHeightDp = heightDp) } } }
        viewModelScope.launch { layoutPreferenceDataStore.posterCornerRadiusDpFlow.collect { cornerRadiusDp -> mutableUiState.update { it.copy(posterCornerRadiusDp = cornerRadiusDp) } } }
        // The four card depth collectors each replace one field of the nested CardDepthStyle. They
        // copy from it.cardDepthStyle inside update, so the fields set by the other three
        // collectors are kept.
        viewModelScope.launch { layoutPreferenceDataStore.cardDepthEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(cardDepthStyle = it.cardDepthStyle.copy(enabled = enabled)) } } }
        viewModelScope.launch { layoutPreferenceDataStore.cardDepthEdgeStrengthFlow.collect { strength -> mutableUiState.update { it.copy(cardDepthStyle = it.cardDepthStyle.copy(edgeStrength = strength)) } } }
        viewModelScope.launch { layoutPreferenceDataStore.cardDepthSheenStrengthFlow.collect { strength -> mutableUiState.update { it.copy(cardDepthStyle = it.cardDepthStyle.copy(sheenStrength = strength)) } } }
        viewModelScope.launch { layoutPreferenceDataStore.cardDepthEdgeCoverageFlow.collect { coverage -> mutableUiState.update { it.copy(cardDepthStyle = it.cardDepthStyle.copy(edgeCoverage = coverage)) } } }
        viewModelScope.launch { layoutPreferenceDataStore.heroCatalogsFlow.collect { catalogKeys -> mutableUiState.update { it.copy(heroCatalogKeys = catalogKeys) } } }
        // This is the only collector that writes to traktState instead of mutableUiState.
        viewModelScope.launch { streamBadgeSettingsDataStore.badgeSettingsFlow.collect { badgeConfig -> traktState.update { it.copy(badgeConfig = badgeConfig) } } }
        // Episode blur, overlay style and IMDb rating visibility all come from the layout store.
        // Each maps one to one onto a ScreenState field.
        viewModelScope.launch { layoutPreferenceDataStore.blurUnwatchedEpisodesFlow.collect { enabled -> mutableUiState.update { it.copy(blurUnwatchedEpisodes = enabled) } } }
        viewModelScope.launch { layoutPreferenceDataStore.episodeOptionsOverlayStyleFlow.collect { style -> mutableUiState.update { it.copy(episodeOptionsOverlayStyle = style) } } }
        viewModelScope.launch { layoutPreferenceDataStore.homeImdbRatingsVisibilityFlow.collect { visibility -> mutableUiState.update { it.copy(homeImdbRatingsVisibility = visibility) } } }
        viewModelScope.launch { layoutPreferenceDataStore.detailImdbRatingsVisibilityFlow.collect { visibility -> mutableUiState.update { it.copy(detailImdbRatingsVisibility = visibility) } } }
        viewModelScope.launch { layoutPreferenceDataStore.blurContinueWatchingNextUpFlow.collect { enabled -> mutableUiState.update { it.copy(blurContinueWatchingNextUp = enabled) } } }
        viewModelScope.launch { layoutPreferenceDataStore.useEpisodeThumbnailsInCwFlow.collect { enabled -> mutableUiState.update { it.copy(useEpisodeThumbnailsInCw = enabled) } } }
        // Detail page trailer button, autoplay and autoplay delay values come from the trailer
        // store. onEvent writes them back through the matching setters.
        viewModelScope.launch { trailerSettingsDataStore.detailPageTrailerButtonEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(detailPageTrailerButtonEnabled = enabled) } } }
        viewModelScope.launch { trailerSettingsDataStore.detailPageTrailerAutoplayEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(detailPageTrailerAutoplayEnabled = enabled) } } }
        viewModelScope.launch { trailerSettingsDataStore.detailPageTrailerAutoplayDelaySecondsFlow.collect { seconds -> mutableUiState.update { it.copy(detailPageTrailerAutoplayDelaySeconds = seconds) } } }
        viewModelScope.launch { layoutPreferenceDataStore.preferExternalMetaAddonDetailFlow.collect { enabled -> mutableUiState.update { it.copy(preferExternalMetaAddonDetail = enabled) } } }
        // This value comes from the addon repository rather than a preference store, and onEvent
        // writes it back through addonRepository.setMetaDetailsUpdate.
        viewModelScope.launch { addonRepository.metaDetailsUpdateFlow.collect { enabled -> mutableUiState.update { it.copy(metaDetailsUpdate = enabled) } } }
        viewModelScope.launch { layoutPreferenceDataStore.showFullReleaseDateFlow.collect { enabled -> mutableUiState.update { it.copy(showFullReleaseDate = enabled) } } }
        viewModelScope.launch { layoutPreferenceDataStore.nextUpFromFurthestEpisodeFlow.collect { enabled -> mutableUiState.update { it.copy(nextUpFromFurthestEpisode = enabled) } } }
        viewModelScope.launch { layoutPreferenceDataStore.showUnairedNextUpFlow.collect { enabled -> mutableUiState.update { it.copy(showUnairedNextUp = enabled) } } }
        viewModelScope.launch { layoutPreferenceDataStore.continueWatchingEnabledFlow.collect { enabled -> mutableUiState.update { it.copy(continueWatchingEnabled = enabled) } } }
        // The sort mode and card style are enum values stored as whole objects. The onEvent checks
        // compare them by equality.
        viewModelScope.launch { layoutPreferenceDataStore.continueWatchingSortModeFlow.collect { sortMode -> mutableUiState.update { it.copy(continueWatchingSortMode = sortMode) } } }
        viewModelScope.launch { layoutPreferenceDataStore.continueWatchingCardStyleFlow.collect { style -> mutableUiState.update { it.copy(continueWatchingCardStyle = style) } } }
    }

    /**
     * Each branch compares the event's value with the current mutableUiState value and skips the
     * write when they are equal. For example, with posterWidthDp at 126, SetPosterCardWidth(126)
     * does nothing, while SetPosterCardWidth(140) launches setPosterWidthDp(140). The state shows
     * 140 only after the store's flow emits it.
     */
    fun onEvent(event: SettingsAction) {
        // The comparison reads the state as it is now. If a write is still pending, a repeated
        // event with the same value is compared against the old value and launches another write.
        when (event) {
            is SelectLayout -> if (mutableUiState.value.layout != event.layout || !mutableUiState.value.layoutApplied) {
                // A write also happens when the layout equals the current one but layoutApplied is
                // still false. For example, choosing MODERN before the store has emitted stores
                // MODERN even though the initial state already shows MODERN.
                viewModelScope.launch { layoutPreferenceDataStore.setHomeLayout(event.layout) }
            }
            is SetModernSidebarEnabled -> if (mutableUiState.value.modernSidebarEnabled != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setModernSidebarEnabled(event.enabled) }
            is SetModernSidebarBlurEnabled -> if (mutableUiState.value.modernSidebarBlurEnabled != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setModernSidebarBlurEnabled(event.enabled) }
            is SetModernLandscapePostersEnabled -> if (mutableUiState.value.modernLandscapePostersEnabled != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setModernLandscapePostersEnabled(event.enabled) }
            is SetModernHeroFullScreenBackdropEnabled -> if (mutableUiState.value.modernHeroFullScreenBackdropEnabled != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setModernHeroFullScreenBackdropEnabled(event.enabled) }
            is SetSidebarCollapsedAction -> if (mutableUiState.value.modernSidebarCollapsed != event.collapsed) viewModelScope.launch { layoutPreferenceDataStore.setModernSidebarCollapsed(event.collapsed) }
            is SetHeroSectionEnabled -> if (mutableUiState.value.heroSectionEnabled != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setHeroSectionEnabled(event.enabled) }
            is SetDiscoverLocation -> if (mutableUiState.value.discoverLocation != event.location) viewModelScope.launch { layoutPreferenceDataStore.setDiscoverLocation(event.location) }
            is SetPosterLabelsEnabled -> if (mutableUiState.value.posterLabelsEnabled != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setPosterLabelsEnabled(event.enabled) }
            is SetCatalogAddonNameEnabled -> if (mutableUiState.value.catalogAddonNameEnabled != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setCatalogAddonNameEnabled(event.enabled) }
            is SetCatalogTypeSuffixEnabled -> if (mutableUiState.value.catalogTypeSuffixEnabled != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setCatalogTypeSuffixEnabled(event.enabled) }
            is SetClassicFocusGradientEnabled -> if (mutableUiState.value.classicFocusGradientEnabled != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setClassicFocusGradientEnabled(event.enabled) }
            is PosterBackdropExpandToggle -> if (mutableUiState.value.posterBackdropExpandEnabled != event.enabled) viewModelScope.launch { trailerSettingsDataStore.setPosterBackdropExpandEnabled(event.enabled) }
            is PosterBackdropExpandDelay -> if (mutableUiState.value.posterBackdropExpandDelaySeconds != event.seconds) viewModelScope.launch { trailerSettingsDataStore.setPosterBackdropExpandDelaySeconds(event.seconds) }
            is PosterTrailerToggle -> if (mutableUiState.value.posterTrailerEnabled != event.enabled) viewModelScope.launch { trailerSettingsDataStore.setPosterTrailerEnabled(event.enabled) }
            is PosterTrailerMutedToggle -> if (mutableUiState.value.posterTrailerMuted != event.muted) viewModelScope.launch { trailerSettingsDataStore.setPosterTrailerMuted(event.muted) }
            is SetFocusedPosterBackdropTrailerPlaybackTarget -> if (mutableUiState.value.focusedTrailerTarget != event.target) viewModelScope.launch { trailerSettingsDataStore.setFocusedTrailerTarget(event.target) }
            is SetPosterCardWidth -> if (mutableUiState.value.posterWidthDp != event.widthDp) viewModelScope.launch { layoutPreferenceDataStore.setPosterWidthDp(event.widthDp) }
            is SetPosterCardCornerRadius -> if (mutableUiState.value.posterCornerRadiusDp != event.cornerRadiusDp) viewModelScope.launch { layoutPreferenceDataStore.setPosterCornerRadiusDp(event.cornerRadiusDp) }
            is SetCardDepthEnabled -> if (mutableUiState.value.cardDepthStyle.enabled != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setCardDepthEnabled(event.enabled) }
            is SetCardDepthEdgeStrength -> if (mutableUiState.value.cardDepthStyle.edgeStrength != event.strength) viewModelScope.launch { layoutPreferenceDataStore.setCardDepthEdgeStrength(event.strength) }
            is SetCardDepthSheenStrength -> if (mutableUiState.value.cardDepthStyle.sheenStrength != event.strength) viewModelScope.launch { layoutPreferenceDataStore.setCardDepthSheenStrength(event.strength) }
            is SetCardDepthEdgeCoverage -> if (mutableUiState.value.cardDepthStyle.edgeCoverage != event.coverage) viewModelScope.launch { layoutPreferenceDataStore.setCardDepthEdgeCoverage(event.coverage) }
            is SetCardDepthSurfaceEnabled -> if (mutableUiState.value.cardDepthStyle.isSurfaceEnabled(event.surface) != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setCardDepthSurfaceEnabled(event.surface, event.enabled) }
            is SetHeroCatalogEnabled -> {
                // Unlike the other branches, this one does no comparison with the current state;
                // it always launches a write. Only the catalog key is passed, so whatever the
                // store does with that key decides the result.
                val catalogKey = event.catalogKey
                // The key is captured in a local val before launching, and the store call receives
                // exactly that value.
                viewModelScope.launch { layoutPreferenceDataStore.setHeroCatalogEnabled(catalogKey) }
            }
            is SetBlurUnwatchedEpisodes -> if (mutableUiState.value.blurUnwatchedEpisodes != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setBlurUnwatchedEpisodes(event.enabled) }
            is SetEpisodeOptionsOverlayStyle -> if (mutableUiState.value.episodeOptionsOverlayStyle != event.style) viewModelScope.launch { layoutPreferenceDataStore.setEpisodeOptionsOverlayStyle(event.style) }
            is HomeImdbRatingsEvent -> if (mutableUiState.value.homeImdbRatingsVisibility != event.visibility) viewModelScope.launch { layoutPreferenceDataStore.setHomeImdbRatingsVisibility(event.visibility) }
            is SetImdbRatingsVisibility -> if (mutableUiState.value.detailImdbRatingsVisibility != event.visibility) viewModelScope.launch { layoutPreferenceDataStore.setDetailImdbRatingsVisibility(event.visibility) }
            is SetBlurContinueWatchingNextUp -> if (mutableUiState.value.blurContinueWatchingNextUp != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setBlurContinueWatchingNextUp(event.enabled) }
            is SetUseEpisodeThumbnailsInCwAction -> if (mutableUiState.value.useEpisodeThumbnailsInCw != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setUseEpisodeThumbnailsInCw(event.enabled) }
            is SetDetailPageTrailerButtonEnabledAction -> if (mutableUiState.value.detailPageTrailerButtonEnabled != event.enabled) viewModelScope.launch { trailerSettingsDataStore.setDetailPageTrailerButtonEnabled(event.enabled) }
            is SetDetailPageTrailerAutoplayEnabledAction -> if (mutableUiState.value.detailPageTrailerAutoplayEnabled != event.enabled) viewModelScope.launch { trailerSettingsDataStore.setDetailPageTrailerAutoplayEnabled(event.enabled) }
            is SetDetailPageTrailerAutoplayDelaySecondsAction -> if (mutableUiState.value.detailPageTrailerAutoplayDelaySeconds != event.seconds) viewModelScope.launch { trailerSettingsDataStore.setDetailPageTrailerAutoplayDelaySeconds(event.seconds) }
            is SetPreferExternalMetaAddonDetail -> if (mutableUiState.value.preferExternalMetaAddonDetail != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setPreferExternalMetaAddonDetail(event.enabled) }
            is MetaDetailsUpdate -> if (mutableUiState.value.metaDetailsUpdate != event.enabled) viewModelScope.launch { addonRepository.setMetaDetailsUpdate(event.enabled) }
            is SetShowFullReleaseDate -> if (mutableUiState.value.showFullReleaseDate != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setShowFullReleaseDate(event.enabled) }
            is SetNextUpFromFurthestEpisode -> if (mutableUiState.value.nextUpFromFurthestEpisode != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setNextUpFromFurthestEpisode(event.enabled) }
            is SetShowUnairedNextUp -> if (mutableUiState.value.showUnairedNextUp != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setShowUnairedNextUp(event.enabled) }
            is SetContinueWatchingEnabled -> if (mutableUiState.value.continueWatchingEnabled != event.enabled) viewModelScope.launch { layoutPreferenceDataStore.setContinueWatchingEnabled(event.enabled) }
            is SetContinueWatchingSortMode -> if (mutableUiState.value.continueWatchingSortMode != event.sortMode) viewModelScope.launch { layoutPreferenceDataStore.setContinueWatchingSortMode(event.sortMode) }
            is SetContinueWatchingCardStyle -> if (mutableUiState.value.continueWatchingCardStyle != event.style) viewModelScope.launch { layoutPreferenceDataStore.setContinueWatchingCardStyle(event.style) }
            // ResetPosterCardSize is matched as a single object, not by type. The reset is written
            // if any one of width, height or corner radius differs from 126, 189 or 12. For
            // example, width 140 with height 189 and radius 12 still triggers it, while all three
            // matching does nothing.
            ResetPosterCardSize -> if (
                mutableUiState.value.posterWidthDp != 126 ||
                mutableUiState.value.posterHeightDp != 189 ||
                mutableUiState.value.posterCornerRadiusDp != 12
            ) {
                // The store decides which values it stores on reset. The screen state picks them
                // up through the width, height and corner radius collectors in init.
                viewModelScope.launch { layoutPreferenceDataStore.resetPosterCardSize() }
            }
            // Compares the whole current style with a newly built CardDepthStyle() through its
            // equals. A change to any of its fields, including a surface toggle, makes the reset
            // run.
            ResetDepthStyleEvent -> if (mutableUiState.value.cardDepthStyle != CardDepthStyle()) {
                // After the store resets, the four card depth collectors copy the stored values
                // back into cardDepthStyle one field at a time.
                viewModelScope.launch { layoutPreferenceDataStore.resetCardDepthStyle() }
            }
        }
    }

    /**
     * Stops the server if one is held and clears the reference before calling super. The
     * collectors launched in init are cancelled with viewModelScope when the view model is
     * cleared, so they need no separate teardown.
     */
    override fun onCleared() {
        server?.stop()
        server = null
        super.onCleared()
    }
}
