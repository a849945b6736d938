package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json

/** A trailer a title's meta lists: [source] is the YouTube id. */
data class MetaTrailerDto(
    @Json(name = "source") val source: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "ytId") val ytId: String? = null,
    @Json(name = "lang") val lang: String? = null,
)

/** A trailer offered as a stream, by its YouTube id. */
data class TrailerStreamDto(
    @Json(name = "ytId") val ytId: String? = null,
    @Json(name = "title") val title: String? = null,
)

/** A cast member from the app's extras for a title. */
data class AppExtrasCastMemberDto(
    @Json(name = "name") val name: String,
    @Json(name = "character") val character: String? = null,
    @Json(name = "photo") val photo: String? = null,
    @Json(name = "tmdbId") val tmdbId: Int? = null,
)
