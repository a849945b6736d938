package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json

/** An add-on's answer for one title's meta; "meta" is missing when the add-on does not know it. */
data class MetaResponseDto(
    @Json(name = "meta") val meta: MetaDto? = null,
)

/** A title's full meta as an add-on sends it. */
data class MetaDto(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "poster") val poster: String? = null,
    @Json(name = "posterShape") val posterShape: String? = null,
    @Json(name = "background") val background: String? = null,
    @Json(name = "logo") val logo: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "releaseInfo") val releaseInfo: String? = null,
    @Json(name = "released") val released: String? = null,
    @Json(name = "imdbRating") val imdbRating: String? = null,
    @Json(name = "genres") val genres: List<String>? = null,
    @Json(name = "runtime") val runtime: String? = null,
    @Json(name = "director") val director: List<String>? = null,
    @Json(name = "cast") val cast: List<String>? = null,
    @Json(name = "videos") val videos: List<VideoDto>? = null,
    @Json(name = "imdb_id") val imdbId: String? = null,
    @Json(name = "app_extras") val appExtras: AppExtrasDto? = null,
    @Json(name = "trailers") val trailers: List<MetaTrailerDto>? = null,
    @Json(name = "trailerStreams") val trailerStreams: List<TrailerStreamDto>? = null,
)

/** What the app's extras add to a title's meta: its cast with their TMDB ids. */
data class AppExtrasDto(
    @Json(name = "cast") val cast: List<AppExtrasCastMemberDto>? = null,
)

/** One episode (or video) of a title's meta. */
data class VideoDto(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "released") val released: String? = null,
    @Json(name = "thumbnail") val thumbnail: String? = null,
    @Json(name = "season") val season: Int? = null,
    @Json(name = "episode") val episode: Int? = null,
    @Json(name = "overview") val overview: String? = null,
)
