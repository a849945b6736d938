/*
 * Serializable season with an optional number and its episodes. withEpisodes returns a copy that
 * replaces only the episode list.
 */
package app.ixrivo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class IxrivoSeason(
    @SerialName("number")
    val number: Int? = null,
    @SerialName("episodes")
    val episodes: List<IxrivoPlaybackEpisode> = emptyList()
) {
    fun withEpisodes(episodes: List<IxrivoPlaybackEpisode>): IxrivoSeason = copy(episodes = episodes)
}
