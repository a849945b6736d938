package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json

/** A movie collection found by name. */
data class TmdbCollectionSearchResult(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String? = null,
)

/** A production company found by name, with its country code. */
data class TmdbCompanySearchResult(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String? = null,
    @Json(name = "origin_country") val originCountry: String? = null,
)

/** A title's videos (movie/{id}/videos, tv/{id}/videos). */
data class TmdbVideosResponse(@Json(name = "results") val results: List<TmdbVideoResult> = emptyList())

/** A trailer, teaser or clip of a title; [key] is the id on [site] (YouTube). */
data class TmdbVideoResult(
    @Json(name = "key") val key: String? = null,
    @Json(name = "site") val site: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "size") val size: Int? = null,
    @Json(name = "official") val official: Boolean? = null,
    @Json(name = "published_at") val publishedAt: String? = null,
    @Json(name = "iso_639_1") val iso6391: String? = null,
)
