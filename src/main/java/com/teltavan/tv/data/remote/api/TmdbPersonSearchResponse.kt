package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A page of TMDB person search results. */
@JsonClass(generateAdapter = true)
data class TmdbPersonSearchResponse(
    @Json(name = "page") val page: Int? = null,
    @Json(name = "results") val results: List<TmdbPersonSearchResult>? = null,
    @Json(name = "total_pages") val totalPages: Int? = null,
    @Json(name = "total_results") val totalResults: Int? = null,
)
