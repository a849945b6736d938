/*
 * Data holder for one intro-skip lookup: an IMDb id, season and episode, plus optional intro,
 * recap and outro segments, each nullable and defaulting to null.
 */
package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with IntroDbSegmentsResponseJsonAdapter, which maps the snake_case keys
 * below.
 */
@JsonClass(generateAdapter = true)
data class IntroDbSegmentsResponse(
    @Json(name = "imdb_id") val imdbId: String? = null,
    @Json(name = "season") val season: Int? = null,
    @Json(name = "episode") val episode: Int? = null,
    @Json(name = "intro") val intro: IntroDbSegment? = null,
    @Json(name = "recap") val recap: IntroDbSegment? = null,
    @Json(name = "outro") val outro: IntroDbSegment? = null,
)
