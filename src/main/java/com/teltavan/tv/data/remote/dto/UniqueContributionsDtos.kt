package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json

/** The contributors list the app's site publishes. */
data class UniqueContributionsResponseDto(
    @Json(name = "contributors") val contributors: List<UniqueContributorDto>? = null,
)

/** One contributor: who, and how many sessions they helped with per kind of device. */
data class UniqueContributorDto(
    @Json(name = "name") val name: String? = null,
    @Json(name = "avatar") val avatar: String? = null,
    @Json(name = "profile") val profile: String? = null,
    @Json(name = "total") val total: Int? = null,
    @Json(name = "tv") val tv: Int? = null,
    @Json(name = "mobile") val mobile: Int? = null,
    @Json(name = "web") val web: Int? = null,
)
