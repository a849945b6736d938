package com.teltavan.tv.domain.model

import kotlinx.serialization.Serializable

/** Kind of a catalog item; the add-on protocol names it by a lower-case string. */
@Serializable
enum class ContentType {
    MOVIE, SERIES, TV, LIVE_TV, OTHER;

    fun toApiString(): String = when (this) {
        MOVIE -> "movie"
        SERIES -> "series"
        TV -> "tv"
        LIVE_TV -> "channel"
        OTHER -> "other"
    }

    companion object {
        @JvmStatic
        fun fromString(value: String?): ContentType = when (value?.trim()?.lowercase()) {
            "movie", "movies", "film" -> MOVIE
            "series", "show", "shows", "anime" -> SERIES
            "tv" -> TV
            "channel", "live", "live_tv", "livetv" -> LIVE_TV
            else -> OTHER
        }
    }
}

/** Aspect of a card's artwork. */
@Serializable
enum class PosterShape { POSTER, LANDSCAPE, SQUARE }

/** One item of a catalog page, enough to draw a card. */
@Serializable
data class MetaPreview(
    val id: String,
    val type: ContentType,
    val apiType: String,
    val name: String,
    val poster: String?,
    val posterShape: PosterShape = PosterShape.POSTER,
    val background: String? = null,
    val logo: String? = null,
    val description: String? = null,
    val releaseInfo: String? = null,
    val imdbRating: Float? = null,
    val genres: List<String> = emptyList(),
    val runtime: String? = null,
    val status: String? = null,
    val ageRating: String? = null,
    val language: String? = null,
    val released: String? = null,
    val country: String? = null,
    val imdbId: String? = null,
    val slug: String? = null,
    val rawBackgroundUrl: String? = null,
    val rawPosterUrl: String? = null,
    val landscapePoster: String? = null,
    val sourceAddonBaseUrl: String? = null,
    val trailerYtIds: List<String> = emptyList(),
) {
    /** Wide artwork for hero and landscape cards: the background, else the poster. */
    val backdropUrl: String? get() = background ?: poster

    /** Raw add-on type string, as the older callers name it. */
    val rawType: String get() = apiType
}

/** Full details of a title as an add-on or TMDB describes it. */
@Serializable
data class Meta(
    val id: String,
    val type: ContentType,
    val apiType: String,
    val name: String,
    val poster: String? = null,
    val posterShape: PosterShape = PosterShape.POSTER,
    val background: String? = null,
    val logo: String? = null,
    val description: String? = null,
    val releaseInfo: String? = null,
    val status: String? = null,
    val imdbRating: Float? = null,
    val genres: List<String> = emptyList(),
    val runtime: String? = null,
    val ageRating: String? = null,
    val language: String? = null,
    val country: String? = null,
    val released: String? = null,
    val director: List<String> = emptyList(),
    val writer: List<String> = emptyList(),
    val cast: List<String> = emptyList(),
    val castMembers: List<MetaCastMember> = emptyList(),
    val productionCompanies: List<MetaCompany> = emptyList(),
    val networks: List<MetaCompany> = emptyList(),
    val trailers: List<MetaTrailer> = emptyList(),
    val videos: List<Video> = emptyList(),
    val behaviorHints: MetaBehaviorHints? = null,
    val imdbId: String? = null,
    val slug: String? = null,
    val rawPosterUrl: String? = null,
    val landscapePoster: String? = null,
    val sourceAddonBaseUrl: String? = null,
) {
    val backdropUrl: String? get() = background ?: poster

    val rawType: String get() = apiType

    /** YouTube ids of the trailers, in listed order. */
    val trailerYtIds: List<String> get() = trailers.mapNotNull { it.ytId?.takeIf(String::isNotBlank) }

    /** Runtime in minutes when the runtime text starts with a number ("142 min"). */
    val runtimeMinutes: Int? get() = runtime?.let { Regex("(\\d+)").find(it)?.value?.toIntOrNull() }
}

@Serializable
data class MetaBehaviorHints(
    val defaultVideoId: String? = null,
    val hasScheduledVideos: Boolean = false,
)

/** One episode (or the single video of a movie). */
@Serializable
data class Video(
    val id: String,
    val title: String? = null,
    val released: String? = null,
    val thumbnail: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val overview: String? = null,
    val runtime: Int? = null,
    val rating: Double? = null,
    val available: Boolean? = null,
) {
    /** Episode title under its older name. */
    val name: String? get() = title
}

@Serializable
data class MetaCastMember(
    val name: String,
    val character: String? = null,
    val photo: String? = null,
    val tmdbId: Int? = null,
)

@Serializable
data class MetaCompany(
    val name: String,
    val logo: String? = null,
    val tmdbId: Int? = null,
)

@Serializable
data class MetaTrailer(
    val source: String? = null,
    val type: String? = null,
    val name: String? = null,
    val ytId: String? = null,
    val lang: String? = null,
)

/** A person page: details and credits from TMDB. */
@Serializable
data class PersonDetail(
    val tmdbId: Int,
    val name: String,
    val biography: String? = null,
    val birthday: String? = null,
    val deathday: String? = null,
    val placeOfBirth: String? = null,
    val profilePhoto: String? = null,
    val photos: List<String> = emptyList(),
    val movieCredits: List<MetaPreview> = emptyList(),
    val tvCredits: List<MetaPreview> = emptyList(),
)

/** Where the user continues a series: resume an episode or start the next one. */
@Serializable
data class NextToWatch(
    val nextVideoId: String? = null,
    val nextSeason: Int? = null,
    val nextEpisode: Int? = null,
    val displayText: String? = null,
    val isResume: Boolean = false,
)

/** An add-on subtitle track. */
@Serializable
data class Subtitle(
    val id: String,
    val url: String,
    val lang: String,
    val addonName: String? = null,
    val addonLogo: String? = null,
    val hearingImpaired: Boolean = false,
    val format: String? = null,
) {
    val language: String get() = lang

    companion object {
        /** Display name for a language code ("en", "eng", "pt-BR"); unknown codes come back as given. */
        @JvmStatic
        fun languageCodeToName(code: String?): String {
            if (code.isNullOrBlank()) return ""
            val locale = java.util.Locale.forLanguageTag(normalizeLanguageCode(code))
            val name = locale.getDisplayName(java.util.Locale.ENGLISH)
            return if (name.isBlank() || name.equals(code, ignoreCase = true)) code else name
        }
    }
}

/** IMDb-style ratings that MDBList gives for one title. */
@Serializable
data class MDBListRatings(
    val imdb: Double? = null,
    val tmdb: Double? = null,
    val trakt: Double? = null,
    val letterboxd: Double? = null,
    val tomatoes: Double? = null,
    val audience: Double? = null,
    val metacritic: Double? = null,
) {
    fun isEmpty(): Boolean =
        listOf(imdb, tmdb, trakt, letterboxd, tomatoes, audience, metacritic).all { it == null }
}

@Serializable
data class MDBListRatingsResult(
    val ratings: MDBListRatings? = null,
    val error: String? = null,
)

/** Three-letter and regional codes to the two-letter code the app stores ("eng" -> "en"). */
fun normalizeLanguageCode(code: String): String {
    val trimmed = code.trim().replace('_', '-')
    if (trimmed.isEmpty()) return trimmed
    val base = trimmed.substringBefore('-').lowercase()
    if (base.length == 3) {
        val two = java.util.Locale.getAvailableLocales()
            .firstOrNull { runCatching { it.isO3Language }.getOrNull() == base }?.language
        if (!two.isNullOrEmpty()) return two
    }
    return base
}

/** Main language of a country ("US" -> "en"), or null when none is known. */
fun countryToLanguageCode(country: String?): String? {
    val cc = country?.trim()?.uppercase()?.takeIf { it.length == 2 } ?: return null
    return java.util.Locale.getAvailableLocales().firstOrNull { it.country == cc && it.language.isNotEmpty() }?.language
}

/** Content language of a title: its own language field, else its country's language. */
fun Meta.resolveContentLanguage(): String? =
    language?.takeIf { it.isNotBlank() }?.let { normalizeLanguageCode(it) } ?: countryToLanguageCode(country)
@JvmName("resolveContentLanguageOf")
fun resolveContentLanguage(meta: Meta): String? = meta.resolveContentLanguage()
