/*
 * Pairs updated seasons with whether the target episode already had a watch time.
 */
package app.ixrivo

internal data class EpisodeUpdate(
    val seasons: List<IxrivoSeason>,
    val wasAlreadyWatched: Boolean,
)
