package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json

/** One page of TMDB's discover list (movies or series of a company or network). */
data class TmdbDiscoverPage(
    @Json(name = "page") val page: Int = 1,
    @Json(name = "results") val results: List<TmdbRecommendationResult>? = null,
    @Json(name = "total_pages") val totalPages: Int = 1,
)
