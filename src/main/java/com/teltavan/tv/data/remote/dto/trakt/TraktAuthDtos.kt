package com.teltavan.tv.data.remote.dto.trakt

import com.squareup.moshi.Json

/** A device-code sign-in's code: the user enters [userCode] at [verificationUrl]. */
data class TraktDeviceCodeDto(
    @Json(name = "device_code") val deviceCode: String,
    @Json(name = "user_code") val userCode: String,
    @Json(name = "verification_url") val verificationUrl: String,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "interval") val interval: Int,
)

/** The signed-in account (users/settings); only the user part is read. */
data class TraktUserSettingsDto(@Json(name = "user") val user: TraktUserDto? = null)

data class TraktUserDto(
    @Json(name = "username") val username: String? = null,
    @Json(name = "ids") val ids: TraktIdsDto? = null,
)

/** A user's totals (users/{id}/stats); only the watched counts and minutes are read. */
data class TraktUserStatsDto(
    @Json(name = "movies") val movies: TraktStatsCountDto? = null,
    @Json(name = "shows") val shows: TraktStatsCountDto? = null,
    @Json(name = "episodes") val episodes: TraktStatsCountDto? = null,
)

data class TraktStatsCountDto(
    @Json(name = "watched") val watched: Int = 0,
    @Json(name = "minutes") val minutes: Int = 0,
)
