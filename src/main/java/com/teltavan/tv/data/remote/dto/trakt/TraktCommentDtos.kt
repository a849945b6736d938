package com.teltavan.tv.data.remote.dto.trakt

import com.squareup.moshi.Json

/** One comment on a title ({movies|shows}/{id}/comments/{sort}); a long one is a review. */
data class TraktCommentDto(
    @Json(name = "id") val id: Long,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "spoiler") val spoiler: Boolean = false,
    @Json(name = "review") val review: Boolean = false,
    @Json(name = "replies") val replies: Int = 0,
    @Json(name = "likes") val likes: Int = 0,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "user_stats") val userStats: TraktCommentUserStatsDto? = null,
    @Json(name = "user") val user: TraktCommentUserDto? = null,
)

/** The writer's own rating of the title, when they gave one. */
data class TraktCommentUserStatsDto(@Json(name = "rating") val rating: Int? = null)

data class TraktCommentUserDto(
    @Json(name = "username") val username: String? = null,
    @Json(name = "name") val name: String? = null,
)
