package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json

/** TMDB's company search answer. */
data class TmdbCompanySearchPage(
    @Json(name = "results") val results: List<TmdbCompanySearchResult>? = null,
)
