package com.teltavan.tv.data.remote.dto

import com.squareup.moshi.Json

/** A playback problem the user reports: what was playing, from where, and how it failed. */
data class PlaybackIssueReportRequestDto(
    @Json(name = "title") val title: String?,
    @Json(name = "content_id") val contentId: String?,
    @Json(name = "content_type") val contentType: String?,
    @Json(name = "video_id") val videoId: String?,
    @Json(name = "season") val season: Int?,
    @Json(name = "episode") val episode: Int?,
    @Json(name = "stream_url") val streamUrl: String,
    @Json(name = "addon_name") val addonName: String?,
    @Json(name = "player_engine") val playerEngine: String,
    @Json(name = "error_message") val errorMessage: String?,
    @Json(name = "position_ms") val positionMs: Long?,
    @Json(name = "duration_ms") val durationMs: Long?,
)

/** The server's id for a stored report. */
data class PlaybackIssueReportResponseDto(
    @Json(name = "id") val id: String? = null,
)
