package com.teltavan.tv.data.remote.api

import com.squareup.moshi.Json

/** One season's episode ratings; any field may be missing. */
data class SeriesGraphSeasonRatingsDto(
    @Json(name = "season_number") val seasonNumber: Int? = null,
    @Json(name = "episodes") val episodes: List<SeriesGraphEpisodeRatingDto>? = null,
)

data class SeriesGraphEpisodeRatingDto(
    @Json(name = "season_number") val seasonNumber: Int? = null,
    @Json(name = "episode_number") val episodeNumber: Int? = null,
    @Json(name = "vote_average") val voteAverage: Double? = null,
)
