/*
 * Pairs a next episode with an optional countdown, exposed as EpisodeState's episode.
 */
package app.player

data class StillWatching(
    val nextEpisode: NextEpisodeInfo,
    val countdownSec: Int?,
) : EpisodeState {
    override val episode: NextEpisodeInfo get() = nextEpisode
}
