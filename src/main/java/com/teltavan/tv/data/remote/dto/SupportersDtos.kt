package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json

/** The supporters list the app's site publishes. */
data class SupportersResponseDto(
    @Json(name = "supporters") val supporters: List<SupporterDto>? = null,
)

/** One supporter: who, their channel, and when they started (ISO-8601). */
data class SupporterDto(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
)
