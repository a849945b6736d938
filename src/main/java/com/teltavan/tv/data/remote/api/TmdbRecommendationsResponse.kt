package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A page of TMDB recommendations for a title. */
@JsonClass(generateAdapter = true)
data class TmdbRecommendationsResponse(
    @Json(name = "results") val results: List<TmdbRecommendationResult>? = null,
)

/** One recommended movie or series; movies fill title/releaseDate, series name/firstAirDate. */
data class TmdbRecommendationResult(
    @Json(name = "id") val id: Int,
    @Json(name = "media_type") val mediaType: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "original_title") val originalTitle: String? = null,
    @Json(name = "original_name") val originalName: String? = null,
    @Json(name = "overview") val overview: String? = null,
    @Json(name = "poster_path") val posterPath: String? = null,
    @Json(name = "backdrop_path") val backdropPath: String? = null,
    @Json(name = "release_date") val releaseDate: String? = null,
    @Json(name = "first_air_date") val firstAirDate: String? = null,
    @Json(name = "vote_average") val voteAverage: Double? = null,
)
