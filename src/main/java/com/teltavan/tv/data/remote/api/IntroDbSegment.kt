package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json

/** One skippable stretch of an episode (intro, recap or outro), in milliseconds. */
data class IntroDbSegment(
    @Json(name = "start_ms") val startMs: Long? = null,
    @Json(name = "end_ms") val endMs: Long? = null,
)
