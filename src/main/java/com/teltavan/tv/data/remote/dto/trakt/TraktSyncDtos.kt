package com.teltavan.tv.data.remote.dto.trakt

import com.squareup.moshi.Json

/** The tokens a device-code sign-in or a refresh returns. */
data class TraktTokenResponseDto(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "expires_in") val expiresIn: Long,
)

/** What is being watched and how far: a movie, or a show and one of its episodes. */
data class TraktScrobbleRequestDto(
    @Json(name = "movie") val movie: TraktMovieDto? = null,
    @Json(name = "show") val show: TraktShowDto? = null,
    @Json(name = "episode") val episode: TraktEpisodeDto? = null,
    @Json(name = "progress") val progress: Float,
    @Json(name = "app_version") val appVersion: String? = null,
)

/** Items to mark watched. */
data class TraktHistoryAddRequestDto(
    @Json(name = "movies") val movies: List<TraktMovieDto>? = null,
    @Json(name = "shows") val shows: List<TraktShowDto>? = null,
    @Json(name = "episodes") val episodes: List<TraktEpisodeDto>? = null,
)

/** Items to add to or remove from a list, such as the watchlist. */
data class TraktListItemsMutationRequestDto(
    @Json(name = "movies") val movies: List<TraktMovieDto>? = null,
    @Json(name = "shows") val shows: List<TraktShowDto>? = null,
)

/** A new list, or new values for an existing one. */
data class TraktCreateOrUpdateListRequestDto(
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "privacy") val privacy: String? = null,
)

/** The user's lists in the order they are to be shown, by Trakt id. */
data class TraktReorderListsRequestDto(
    @Json(name = "rank") val rank: List<Long>,
)

/** A paused movie or episode with its position in percent. */
data class TraktPlaybackItemDto(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "progress") val progress: Float? = null,
    @Json(name = "paused_at") val pausedAt: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "movie") val movie: TraktMovieDto? = null,
    @Json(name = "episode") val episode: TraktEpisodeDto? = null,
    @Json(name = "show") val show: TraktShowDto? = null,
)

/** One watched episode in the user's history. */
data class TraktUserEpisodeHistoryItemDto(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "watched_at") val watchedAt: String? = null,
    @Json(name = "episode") val episode: TraktEpisodeDto? = null,
    @Json(name = "show") val show: TraktShowDto? = null,
)

/** A watched show's season in the user's watched list. */
data class TraktWatchedShowSeasonDto(
    @Json(name = "number") val number: Int? = null,
    @Json(name = "episodes") val episodes: List<TraktWatchedShowEpisodeDto>? = null,
)

data class TraktWatchedShowEpisodeDto(
    @Json(name = "number") val number: Int? = null,
    @Json(name = "plays") val plays: Int? = null,
    @Json(name = "last_watched_at") val lastWatchedAt: String? = null,
)

/** A show's watched progress: per season, which episodes are completed. */
data class TraktShowProgressDto(
    @Json(name = "aired") val aired: Int? = null,
    @Json(name = "completed") val completed: Int? = null,
    @Json(name = "seasons") val seasons: List<TraktShowSeasonProgressDto>? = null,
)

data class TraktShowSeasonProgressDto(
    @Json(name = "number") val number: Int? = null,
    @Json(name = "episodes") val episodes: List<TraktShowEpisodeProgressDto>? = null,
)

data class TraktShowEpisodeProgressDto(
    @Json(name = "number") val number: Int? = null,
    @Json(name = "completed") val completed: Boolean? = null,
    @Json(name = "last_watched_at") val lastWatchedAt: String? = null,
)

/** When each part of the user's data last changed, so sync reads only what moved. */
data class TraktLastActivitiesDto(
    @Json(name = "all") val all: String? = null,
    @Json(name = "movies") val movies: Map<String, String?>? = null,
    @Json(name = "episodes") val episodes: Map<String, String?>? = null,
    @Json(name = "shows") val shows: Map<String, String?>? = null,
    @Json(name = "lists") val lists: Map<String, String?>? = null,
)

/** A watched movie or show (sync/watched); a show lists its watched episodes by season. */
data class TraktWatchedItemDto(
    @Json(name = "plays") val plays: Int? = null,
    @Json(name = "last_watched_at") val lastWatchedAt: String? = null,
    @Json(name = "movie") val movie: TraktMovieDto? = null,
    @Json(name = "show") val show: TraktShowDto? = null,
    @Json(name = "seasons") val seasons: List<TraktWatchedShowSeasonDto>? = null,
)
