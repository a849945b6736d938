package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Response model for TMDB person search results. */
@JsonClass(generateAdapter = true)
data class TmdbPersonSearchResult(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String? = null,
    @Json(name = "profile_path") val profilePath: String? = null,
    @Json(name = "known_for_department") val knownForDepartment: String? = null
)
