package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json

/** A point in an anime episode where a part (intro, credits ...) starts, in seconds. */
data class AnimeSkipTimestamp(
    @Json(name = "at") val at: Double,
    @Json(name = "typeId") val typeId: String? = null,
)
