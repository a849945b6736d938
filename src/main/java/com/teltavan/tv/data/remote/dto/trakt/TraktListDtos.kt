package com.teltavan.tv.data.remote.dto.trakt

import com.squareup.moshi.Json

/** One of the user's personal lists. */
data class TraktListDto(
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "privacy") val privacy: String? = null,
    @Json(name = "item_count") val itemCount: Int? = null,
    @Json(name = "sort_by") val sortBy: String? = null,
    @Json(name = "sort_how") val sortHow: String? = null,
    @Json(name = "ids") val ids: TraktIdsDto? = null,
)

/** One title on a list or the watchlist; [type] says whether [movie] or [show] is filled. */
data class TraktListItemDto(
    @Json(name = "rank") val rank: Int? = null,
    @Json(name = "listed_at") val listedAt: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "movie") val movie: TraktMovieDto? = null,
    @Json(name = "show") val show: TraktShowDto? = null,
)
