/*
 * Pairs an ApiResponse with an EpisodeMappingEntry, which may be null.
 */
package app.trakt

import network.ApiResponse

data class EpisodeHistoryAddAttempt(
    val response: ApiResponse,
    val remappedEpisode: EpisodeMappingEntry?
)
