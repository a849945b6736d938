/*
 * Pairs a season and episode number with an optional title and video id.
 */
package app.trakt

data class EpisodeMappingEntry(
    val season: Int,
    val episode: Int,
    val title: String?,
    val videoId: String?,
)
