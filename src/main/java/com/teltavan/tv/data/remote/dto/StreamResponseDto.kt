package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json

/** An add-on's answer to a stream request: the streams it offers for one video. */
data class StreamResponseDto(
    @Json(name = "streams") val streams: List<StreamDto> = emptyList(),
)
