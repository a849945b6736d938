package com.teltavan.tv.data.remote.dto.mdblist

import com.squareup.moshi.Json

/** The titles to rate in one call: ids of one provider (imdb, tmdb, trakt ...). */
data class MDBListRatingRequestDto(
    @Json(name = "ids") val ids: List<String>,
    @Json(name = "provider") val provider: String,
)
