package com.teltavan.tv.data.remote.dto.mdblist

import com.squareup.moshi.Json

/** One rating per requested id; a title MDBList does not know has a null rating. */
data class MDBListRatingResponseDto(
    @Json(name = "ratings") val ratings: List<MDBListRatingDto>? = null,
)

data class MDBListRatingDto(
    @Json(name = "id") val id: String? = null,
    @Json(name = "rating") val rating: Double? = null,
)
