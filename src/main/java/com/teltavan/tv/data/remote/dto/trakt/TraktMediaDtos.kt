package com.teltavan.tv.data.remote.dto.trakt

import com.squareup.moshi.Json

/** The ids Trakt knows a title by; any of them may be missing. */
data class TraktIdsDto(
    @Json(name = "trakt") val trakt: Int? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "imdb") val imdb: String? = null,
    @Json(name = "tmdb") val tmdb: Int? = null,
    @Json(name = "tvdb") val tvdb: Int? = null,
) {
    /** Trakt matches a scrobbled or added item by its ids, so one is needed. */
    val hasAnyId: Boolean
        get() = trakt != null || !slug.isNullOrBlank() || !imdb.isNullOrBlank() || tmdb != null || tvdb != null
}

/** Image URLs by kind (extended=images), each kind a list of host-relative URLs. */
data class TraktImagesDto(
    @Json(name = "poster") val poster: List<String>? = null,
    @Json(name = "fanart") val fanart: List<String>? = null,
    @Json(name = "banner") val banner: List<String>? = null,
    @Json(name = "thumb") val thumb: List<String>? = null,
    @Json(name = "logo") val logo: List<String>? = null,
    @Json(name = "clearart") val clearart: List<String>? = null,
)

/** A movie; title, year and ids always, the rest with extended=full. */
data class TraktMovieDto(
    @Json(name = "title") val title: String? = null,
    @Json(name = "year") val year: Int? = null,
    @Json(name = "ids") val ids: TraktIdsDto? = null,
    @Json(name = "original_title") val originalTitle: String? = null,
    @Json(name = "overview") val overview: String? = null,
    @Json(name = "released") val released: String? = null,
    @Json(name = "runtime") val runtime: Int? = null,
    @Json(name = "rating") val rating: Double? = null,
    @Json(name = "genres") val genres: List<String>? = null,
    @Json(name = "certification") val certification: String? = null,
    @Json(name = "languages") val languages: List<String>? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "images") val images: TraktImagesDto? = null,
)

/**
 * A show; title, year and ids always, the rest with extended=full. In a sync body, [seasons] names
 * the episodes meant (a whole season when it lists none).
 */
data class TraktShowDto(
    @Json(name = "title") val title: String? = null,
    @Json(name = "year") val year: Int? = null,
    @Json(name = "ids") val ids: TraktIdsDto? = null,
    @Json(name = "original_title") val originalTitle: String? = null,
    @Json(name = "overview") val overview: String? = null,
    @Json(name = "first_aired") val firstAired: String? = null,
    @Json(name = "runtime") val runtime: Int? = null,
    @Json(name = "rating") val rating: Double? = null,
    @Json(name = "genres") val genres: List<String>? = null,
    @Json(name = "certification") val certification: String? = null,
    @Json(name = "languages") val languages: List<String>? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "images") val images: TraktImagesDto? = null,
    @Json(name = "seasons") val seasons: List<TraktSeasonDto>? = null,
)

/** An episode of a show. */
data class TraktEpisodeDto(
    @Json(name = "title") val title: String? = null,
    @Json(name = "season") val season: Int? = null,
    @Json(name = "number") val number: Int? = null,
    @Json(name = "ids") val ids: TraktIdsDto? = null,
)

/** A season with its episodes (extended=episodes). */
data class TraktSeasonDto(
    @Json(name = "number") val number: Int? = null,
    @Json(name = "episodes") val episodes: List<TraktEpisodeDto>? = null,
)

/** One hit of an id lookup; [type] says whether [movie] or [show] is filled. */
data class TraktSearchResultDto(
    @Json(name = "type") val type: String? = null,
    @Json(name = "score") val score: Double? = null,
    @Json(name = "movie") val movie: TraktMovieDto? = null,
    @Json(name = "show") val show: TraktShowDto? = null,
)
