package com.teltavan.tv.domain.model

import kotlinx.serialization.Serializable

/** Home screen layout the user picked. */
@Serializable
enum class HomeLayout { CLASSIC, GRID, MODERN }

/** Where a focused poster plays its trailer. */
@Serializable
enum class FocusedPosterTrailerPlaybackTarget { HERO_MEDIA, EXPANDED_CARD }

/** Card kinds the 3D depth effect can be switched on for. */
@Serializable
enum class CardDepthSurface { POSTERS, CONTINUE_WATCHING, EPISODE_CARDS, CAST, TRAILERS }

/** The depth ("3D") look of cards: strengths in percent and the card kinds it applies to. */
@Serializable
data class CardDepthStyle(
    val enabled: Boolean = false,
    val edgeStrength: Int = 60,
    val sheenStrength: Int = 40,
    val edgeCoverage: Int = 50,
    val posters: Boolean = true,
    val continueWatching: Boolean = true,
    val episodeCards: Boolean = true,
    val cast: Boolean = true,
    val trailers: Boolean = true,
) {
    fun isEnabledFor(surface: CardDepthSurface): Boolean = enabled && isSurfaceEnabled(surface)

    /** The surface's own switch, whatever the master switch says. */
    fun isSurfaceEnabled(surface: CardDepthSurface): Boolean = when (surface) {
        CardDepthSurface.POSTERS -> posters
        CardDepthSurface.CONTINUE_WATCHING -> continueWatching
        CardDepthSurface.EPISODE_CARDS -> episodeCards
        CardDepthSurface.CAST -> cast
        CardDepthSurface.TRAILERS -> trailers
    }
}

/** Accent themes; the later ones are cosmetic rewards. */
@Serializable
enum class AppTheme {
    WHITE, GOLD, AMBER, CRIMSON, ROSE, ROSE_GOLD, VIOLET, OCEAN, ARCTIC_BLUE, JADE, EMERALD, GRAPHITE
}

/** Themes open to the user: all of them with the theme entitlement, else the first two. */
fun availableAppThemes(entitlements: CosmeticEntitlements): List<AppTheme> =
    if (entitlements.includes(CosmeticEntitlement.APP_THEMES)) AppTheme.entries.toList()
    else listOf(AppTheme.WHITE, AppTheme.GOLD)

@Serializable
enum class AppFont { INTER, DM_SANS, OPEN_SANS }

/** Launcher icon variants (activity aliases). */
@Serializable
enum class AppIconOption(val label: String) {
    ORIGINAL("Original"), ARCTIC_BLUE("Arctic Blue"), EMERALD("Emerald"), ROSE_GOLD("Rose Gold"),
    COPPER("Copper"), GRAPHITE("Graphite")
}

@Serializable
enum class SettingsUiStyle { CLASSIC, HORIZON, ZEN }

/** First-run choice: a simple home or every option. */
@Serializable
enum class ExperienceMode { ESSENTIAL, ADVANCED }

@Serializable
enum class EpisodeOptionsOverlayStyle { ARTWORK, BLUR, NONE }

/** Where the Discover page is reached from. */
@Serializable
enum class DiscoverLocation {
    OFF, IN_SEARCH, IN_SIDEBAR;

    companion object {
        /** Older versions had only an on/off switch that showed Discover inside search. */
        fun fromLegacySearchDiscoverEnabled(enabled: Boolean): DiscoverLocation = if (enabled) IN_SEARCH else OFF
    }
}

/** IMDb ratings on home and detail headers. */
@Serializable
enum class HomeImdbRatingsVisibility {
    SHOW_ALL, HIDE_WHEN_MDBLIST, HIDE_ALL;

    /** The plain IMDb rating is shown unless hidden, or replaced by MDBList ratings. */
    fun showStandardDetailRatings(mdbListEnabled: Boolean): Boolean = when (this) {
        SHOW_ALL -> true
        HIDE_WHEN_MDBLIST -> !mdbListEnabled
        HIDE_ALL -> false
    }
}

/** IMDb ratings of episodes on the detail screen. */
@Serializable
enum class DetailImdbRatingsVisibility {
    SHOW_ALL, HIDE_UNWATCHED_EPISODES, HIDE_EPISODES, HIDE_ALL;

    val showEpisodeRatings: Boolean get() = this == SHOW_ALL || this == HIDE_UNWATCHED_EPISODES

    /** Unwatched episodes hide their rating (no spoilers) under HIDE_UNWATCHED_EPISODES. */
    fun showEpisodeRating(watched: Boolean): Boolean = when (this) {
        SHOW_ALL -> true
        HIDE_UNWATCHED_EPISODES -> watched
        HIDE_EPISODES, HIDE_ALL -> false
    }
}

/** What TMDB adds to add-on metadata. */
data class TmdbSettings(
    val enabled: Boolean = true,
    val useArtwork: Boolean = false,
    val showLogosInsteadOfTitle: Boolean = true,
    val language: String = "en",
    val showEpisodeThumbnails: Boolean = true,
    val showYear: Boolean = true,
    val showStatus: Boolean = true,
    val topPosterArtwork: Boolean = false,
    val showPopular: Boolean = true,
    val showSeasons: Boolean = true,
    val showGenres: Boolean = true,
    val showStudios: Boolean = true,
    val showNetworks: Boolean = true,
    val showCollections: Boolean = true,
    val preferClearLogo: Boolean = true,
    val useBasicInfo: Boolean = true,
    val useDetails: Boolean = true,
    val useReleaseDates: Boolean = true,
    val useEpisodes: Boolean = true,
    val useMoreLikeThis: Boolean = true,
)

/** MDBList ratings: key and which sources to show. */
data class MDBListSettings(
    val enabled: Boolean = false,
    val apiKey: String = "",
    val showTmdb: Boolean = true,
    val showTrakt: Boolean = true,
    val showImdb: Boolean = true,
    val showLetterboxd: Boolean = true,
    val showTomatoes: Boolean = true,
    val showAudience: Boolean = true,
    val showMetacritic: Boolean = true,
    val showPopular: Boolean = true,
)
