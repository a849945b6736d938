/*
 * Immutable comments target: media type, path id, optional season, episode.
 */
package app.trakt

internal data class ResolvedCommentsTarget(
    val type: TraktMediaType,
    val pathId: String,
    val season: Int?,
    val episode: Int?
)
