package app.ixrivo

import kotlinx.serialization.Serializable

/** Episode part of a Ixrivo playback entry. */
@Serializable
data class IxrivoPlaybackEpisode(
    val season: Int? = null,
    val number: Int? = null,
    val title: String? = null,
    val tvdbSeason: Int? = null,
    val tvdbNumber: Int? = null,
)
