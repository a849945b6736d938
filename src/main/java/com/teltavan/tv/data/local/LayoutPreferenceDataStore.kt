package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.DetailImdbRatingsVisibility
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.EpisodeOptionsOverlayStyle
import com.teltavan.tv.domain.model.HomeImdbRatingsVisibility
import com.teltavan.tv.domain.model.HomeLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Which labels a poster card carries under its title. */
data class PosterCardBadgeSettings(val showTypeSuffix: Boolean, val showAddonName: Boolean)

/**
 * Home layout, poster cards, card depth and continue-watching choices of each profile
 * ("layout_settings" store). Lists of catalog keys are stored one key a line, in order.
 */
class LayoutPreferenceDataStore(factory: DataStoreHolder, activeProfileId: StateFlow<Int>) {
    private val prefs = ProfilePreferences(factory, activeProfileId, "layout_settings")

    private fun flag(name: String, default: Boolean): Pair<Preferences.Key<Boolean>, Flow<Boolean>> {
        val key = booleanPreferencesKey(name)
        return key to prefs.read { it[key] ?: default }
    }

    private fun number(name: String, default: Int): Pair<Preferences.Key<Int>, Flow<Int>> {
        val key = intPreferencesKey(name)
        return key to prefs.read { it[key] ?: default }
    }

    private val homeLayoutKey = stringPreferencesKey("home_layout")
    val homeLayoutFlow: Flow<HomeLayout> = prefs.read { enumOrDefault(it[homeLayoutKey], HomeLayout.MODERN) }
    suspend fun setHomeLayout(layout: HomeLayout) = prefs.set(homeLayoutKey, layout.name)

    private val modernSidebarEnabled = flag("modern_sidebar_enabled", true)
    val modernSidebarEnabledFlow = modernSidebarEnabled.second
    suspend fun setModernSidebarEnabled(enabled: Boolean) = prefs.set(modernSidebarEnabled.first, enabled)

    private val modernSidebarBlurEnabled = flag("modern_sidebar_blur_enabled", true)
    val modernSidebarBlurEnabledFlow = modernSidebarBlurEnabled.second
    suspend fun setModernSidebarBlurEnabled(enabled: Boolean) = prefs.set(modernSidebarBlurEnabled.first, enabled)

    private val modernLandscapePostersEnabled = flag("modern_landscape_posters_enabled", false)
    val modernLandscapePostersEnabledFlow = modernLandscapePostersEnabled.second
    suspend fun setModernLandscapePostersEnabled(enabled: Boolean) = prefs.set(modernLandscapePostersEnabled.first, enabled)

    private val modernHeroFullScreenBackdropEnabled = flag("modern_hero_full_screen_backdrop_enabled", false)
    val modernHeroFullScreenBackdropEnabledFlow = modernHeroFullScreenBackdropEnabled.second
    suspend fun setModernHeroFullScreenBackdropEnabled(enabled: Boolean) =
        prefs.set(modernHeroFullScreenBackdropEnabled.first, enabled)

    private val modernSidebarCollapsed = flag("modern_sidebar_collapsed", false)
    val modernSidebarCollapsedFlow = modernSidebarCollapsed.second
    suspend fun setModernSidebarCollapsed(collapsed: Boolean) = prefs.set(modernSidebarCollapsed.first, collapsed)

    private val heroSectionEnabled = flag("hero_section_enabled", true)
    val heroSectionEnabledFlow = heroSectionEnabled.second
    suspend fun setHeroSectionEnabled(enabled: Boolean) = prefs.set(heroSectionEnabled.first, enabled)

    private val discoverLocationKey = stringPreferencesKey("discover_location")
    val discoverLocationFlow: Flow<DiscoverLocation> =
        prefs.read { enumOrDefault(it[discoverLocationKey], DiscoverLocation.IN_SEARCH) }
    suspend fun setDiscoverLocation(location: DiscoverLocation) = prefs.set(discoverLocationKey, location.name)

    private val posterLabelsEnabled = flag("poster_labels_enabled", true)
    val posterLabelsEnabledFlow = posterLabelsEnabled.second
    suspend fun setPosterLabelsEnabled(enabled: Boolean) = prefs.set(posterLabelsEnabled.first, enabled)

    private val catalogTypeSuffixKey = booleanPreferencesKey("catalog_type_suffix_enabled")
    private val catalogAddonNameKey = booleanPreferencesKey("catalog_addon_name_enabled")
    val posterCardBadgeSettingsFlow: Flow<PosterCardBadgeSettings> = prefs.read {
        PosterCardBadgeSettings(it[catalogTypeSuffixKey] ?: true, it[catalogAddonNameKey] ?: false)
    }
    suspend fun setCatalogTypeSuffixEnabled(enabled: Boolean) = prefs.set(catalogTypeSuffixKey, enabled)
    suspend fun setCatalogAddonNameEnabled(enabled: Boolean) = prefs.set(catalogAddonNameKey, enabled)

    private val classicFocusGradientEnabled = flag("classic_focus_gradient_enabled", true)
    val classicFocusGradientEnabledFlow = classicFocusGradientEnabled.second
    suspend fun setClassicFocusGradientEnabled(enabled: Boolean) = prefs.set(classicFocusGradientEnabled.first, enabled)

    // Whether a focused poster card grows to show its backdrop (the anime screens read it).
    val focusedPosterBackdropExpandEnabled = flag("focused_poster_backdrop_expand_enabled", true).second

    // Poster card size in dp; the defaults are the sizes a reset returns to.
    private val posterWidth = number("poster_width_dp", DEFAULT_POSTER_WIDTH_DP)
    private val posterHeight = number("poster_height_dp", DEFAULT_POSTER_HEIGHT_DP)
    private val posterCornerRadius = number("poster_corner_radius_dp", DEFAULT_POSTER_CORNER_RADIUS_DP)
    val posterWidthDpFlow = posterWidth.second
    val posterHeightDpFlow = posterHeight.second
    val posterCornerRadiusDpFlow = posterCornerRadius.second

    /** Height follows width at the 2:3 poster aspect. */
    suspend fun setPosterWidthDp(widthDp: Int) = prefs.edit {
        it[posterWidth.first] = widthDp
        it[posterHeight.first] = widthDp * 3 / 2
    }

    suspend fun setPosterCornerRadiusDp(radiusDp: Int) = prefs.set(posterCornerRadius.first, radiusDp)

    suspend fun resetPosterCardSize() = prefs.edit {
        it.remove(posterWidth.first)
        it.remove(posterHeight.first)
        it.remove(posterCornerRadius.first)
    }

    private val defaultDepth = CardDepthStyle()
    private val cardDepthEnabled = flag("card_depth_enabled", defaultDepth.enabled)
    private val cardDepthEdgeStrength = number("card_depth_edge_strength", defaultDepth.edgeStrength)
    private val cardDepthSheenStrength = number("card_depth_sheen_strength", defaultDepth.sheenStrength)
    private val cardDepthEdgeCoverage = number("card_depth_edge_coverage", defaultDepth.edgeCoverage)
    private val depthSurfaceKeys = CardDepthSurface.entries.associateWith {
        booleanPreferencesKey("card_depth_surface_${it.name.lowercase()}")
    }
    val cardDepthEnabledFlow = cardDepthEnabled.second
    val cardDepthEdgeStrengthFlow = cardDepthEdgeStrength.second
    val cardDepthSheenStrengthFlow = cardDepthSheenStrength.second
    val cardDepthEdgeCoverageFlow = cardDepthEdgeCoverage.second
    suspend fun setCardDepthEnabled(enabled: Boolean) = prefs.set(cardDepthEnabled.first, enabled)
    suspend fun setCardDepthEdgeStrength(strength: Int) = prefs.set(cardDepthEdgeStrength.first, strength.coerceIn(0, 100))
    suspend fun setCardDepthSheenStrength(strength: Int) = prefs.set(cardDepthSheenStrength.first, strength.coerceIn(0, 100))
    suspend fun setCardDepthEdgeCoverage(coverage: Int) = prefs.set(cardDepthEdgeCoverage.first, coverage.coerceIn(0, 100))
    suspend fun setCardDepthSurfaceEnabled(surface: CardDepthSurface, enabled: Boolean) =
        prefs.set(depthSurfaceKeys.getValue(surface), enabled)

    suspend fun resetCardDepthStyle() = prefs.edit { p ->
        p.remove(cardDepthEnabled.first)
        p.remove(cardDepthEdgeStrength.first)
        p.remove(cardDepthSheenStrength.first)
        p.remove(cardDepthEdgeCoverage.first)
        depthSurfaceKeys.values.forEach { p.remove(it) }
    }

    private val heroCatalogsKey = stringPreferencesKey("hero_catalog_keys")
    val heroCatalogsFlow: Flow<List<String>> = prefs.read { lines(it[heroCatalogsKey]) }

    /** Adds the catalog to the hero rotation, or takes it out when it is already there. */
    suspend fun setHeroCatalogEnabled(catalogKey: String) = prefs.edit {
        val current = lines(it[heroCatalogsKey])
        it[heroCatalogsKey] = (if (catalogKey in current) current - catalogKey else current + catalogKey).joinToString("\n")
    }

    // Titles already watched stay off the post-play board.
    val hideWatchedOnBoardEnabled = flag("hide_watched_on_board", false).second

    private val blurUnwatchedEpisodes = flag("blur_unwatched_episodes", false)
    val blurUnwatchedEpisodesFlow = blurUnwatchedEpisodes.second
    suspend fun setBlurUnwatchedEpisodes(enabled: Boolean) = prefs.set(blurUnwatchedEpisodes.first, enabled)

    private val episodeOptionsOverlayStyleKey = stringPreferencesKey("episode_options_overlay_style")
    val episodeOptionsOverlayStyleFlow: Flow<EpisodeOptionsOverlayStyle> =
        prefs.read { enumOrDefault(it[episodeOptionsOverlayStyleKey], EpisodeOptionsOverlayStyle.ARTWORK) }
    suspend fun setEpisodeOptionsOverlayStyle(style: EpisodeOptionsOverlayStyle) =
        prefs.set(episodeOptionsOverlayStyleKey, style.name)

    private val homeImdbRatingsKey = stringPreferencesKey("home_imdb_ratings_visibility")
    val homeImdbRatingsVisibilityFlow: Flow<HomeImdbRatingsVisibility> =
        prefs.read { enumOrDefault(it[homeImdbRatingsKey], HomeImdbRatingsVisibility.SHOW_ALL) }
    suspend fun setHomeImdbRatingsVisibility(visibility: HomeImdbRatingsVisibility) =
        prefs.set(homeImdbRatingsKey, visibility.name)

    private val detailImdbRatingsKey = stringPreferencesKey("detail_imdb_ratings_visibility")
    val detailImdbRatingsVisibilityFlow: Flow<DetailImdbRatingsVisibility> =
        prefs.read { enumOrDefault(it[detailImdbRatingsKey], DetailImdbRatingsVisibility.SHOW_ALL) }
    suspend fun setDetailImdbRatingsVisibility(visibility: DetailImdbRatingsVisibility) =
        prefs.set(detailImdbRatingsKey, visibility.name)

    private val blurContinueWatchingNextUp = flag("blur_continue_watching_next_up", false)
    val blurContinueWatchingNextUpFlow = blurContinueWatchingNextUp.second
    suspend fun setBlurContinueWatchingNextUp(enabled: Boolean) = prefs.set(blurContinueWatchingNextUp.first, enabled)

    private val useEpisodeThumbnailsInCw = flag("use_episode_thumbnails_in_cw", true)
    val useEpisodeThumbnailsInCwFlow = useEpisodeThumbnailsInCw.second
    suspend fun setUseEpisodeThumbnailsInCw(enabled: Boolean) = prefs.set(useEpisodeThumbnailsInCw.first, enabled)

    private val preferExternalMetaAddonDetail = flag("prefer_external_meta_addon_detail", false)
    val preferExternalMetaAddonDetailFlow = preferExternalMetaAddonDetail.second
    suspend fun setPreferExternalMetaAddonDetail(enabled: Boolean) = prefs.set(preferExternalMetaAddonDetail.first, enabled)

    private val showFullReleaseDate = flag("show_full_release_date", false)
    val showFullReleaseDateFlow = showFullReleaseDate.second
    suspend fun setShowFullReleaseDate(enabled: Boolean) = prefs.set(showFullReleaseDate.first, enabled)

    private val nextUpFromFurthestEpisode = flag("next_up_from_furthest_episode", true)
    val nextUpFromFurthestEpisodeFlow = nextUpFromFurthestEpisode.second
    suspend fun setNextUpFromFurthestEpisode(enabled: Boolean) = prefs.set(nextUpFromFurthestEpisode.first, enabled)

    private val showUnairedNextUp = flag("show_unaired_next_up", true)
    val showUnairedNextUpFlow = showUnairedNextUp.second
    suspend fun setShowUnairedNextUp(enabled: Boolean) = prefs.set(showUnairedNextUp.first, enabled)

    private val continueWatchingEnabled = flag("continue_watching_enabled", true)
    val continueWatchingEnabledFlow = continueWatchingEnabled.second
    suspend fun setContinueWatchingEnabled(enabled: Boolean) = prefs.set(continueWatchingEnabled.first, enabled)

    private val continueWatchingSortModeKey = stringPreferencesKey("continue_watching_sort_mode")
    val continueWatchingSortModeFlow: Flow<ContinueWatchingSortMode> =
        prefs.read { enumOrDefault(it[continueWatchingSortModeKey], ContinueWatchingSortMode.DEFAULT) }
    suspend fun setContinueWatchingSortMode(mode: ContinueWatchingSortMode) = prefs.set(continueWatchingSortModeKey, mode.name)

    private val continueWatchingCardStyleKey = stringPreferencesKey("continue_watching_card_style")
    val continueWatchingCardStyleFlow: Flow<ContinueWatchingCardStyle> =
        prefs.read { enumOrDefault(it[continueWatchingCardStyleKey], ContinueWatchingCardStyle.CARD) }
    suspend fun setContinueWatchingCardStyle(style: ContinueWatchingCardStyle) =
        prefs.set(continueWatchingCardStyleKey, style.name)

    private val fastHorizontalNavigation = flag("fast_horizontal_navigation_enabled", false)
    val fastHorizontalNavigationEnabled = fastHorizontalNavigation.second
    suspend fun setFastHorizontalNavigationEnabled(enabled: Boolean) = prefs.set(fastHorizontalNavigation.first, enabled)

    private val smoothBringIntoView = flag("smooth_bring_into_view_enabled", true)
    val smoothBringIntoViewEnabled = smoothBringIntoView.second
    suspend fun setSmoothBringIntoViewEnabled(enabled: Boolean) = prefs.set(smoothBringIntoView.first, enabled)

    // Home catalog order and the catalogs switched off, by catalog key.
    private val catalogOrderKey = stringPreferencesKey("home_catalog_order")
    private val disabledCatalogKeysKey = stringPreferencesKey("disabled_catalog_keys")
    val catalogOrder: Flow<List<String>> = prefs.read { lines(it[catalogOrderKey]) }
    val disabledCatalogKeys: Flow<Set<String>> = prefs.read { lines(it[disabledCatalogKeysKey]).toSet() }
    suspend fun saveCatalogOrder(keys: List<String>) = prefs.set(catalogOrderKey, keys.distinct().joinToString("\n"))
    suspend fun setHomeCatalogOrder(keys: List<String>) = saveCatalogOrder(keys)
    suspend fun saveDisabledCatalogKeys(keys: Collection<String>) =
        prefs.set(disabledCatalogKeysKey, keys.distinct().joinToString("\n"))

    // How many rows a tracker's continue-watching list keeps.
    private val continueWatchingMaxItemsKey = intPreferencesKey("continue_watching_max_items")
    val layoutFlow: Flow<ContinueWatchingLayout> = prefs.read {
        ContinueWatchingLayout(
            it[continueWatchingMaxItemsKey] ?: 20,
            it[continueWatchingEnabled.first] ?: true,
            enumOrDefault(it[continueWatchingSortModeKey], ContinueWatchingSortMode.DEFAULT),
        )
    }

    private fun lines(raw: String?): List<String> = raw?.split('\n')?.filter { it.isNotEmpty() }.orEmpty()

    companion object {
        const val DEFAULT_POSTER_WIDTH_DP = 126
        const val DEFAULT_POSTER_HEIGHT_DP = 189
        const val DEFAULT_POSTER_CORNER_RADIUS_DP = 12
    }
}

/**
 * What a tracker's progress source makes of its continue-watching list: how many rows it keeps,
 * whether it is shown at all, and its order.
 */
data class ContinueWatchingLayout(val maxDisplayItems: Int, val enabled: Boolean, val sortMode: ContinueWatchingSortMode)
