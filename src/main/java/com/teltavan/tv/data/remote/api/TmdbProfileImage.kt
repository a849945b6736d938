package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A single profile image from TMDB. */
@JsonClass(generateAdapter = true)
data class TmdbProfileImage(
    @Json(name = "file_path") val filePath: String? = null,
    @Json(name = "width") val width: Int? = null,
    @Json(name = "height") val height: Int? = null,
    @Json(name = "vote_average") val voteAverage: Double? = null,
    @Json(name = "vote_count") val voteCount: Int? = null
)
