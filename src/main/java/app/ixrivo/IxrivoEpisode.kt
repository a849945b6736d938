package app.ixrivo

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so payloads that omit any of them still decode.
 */
@Serializable
data class IxrivoEpisode(
    val number: Int? = null,
    val watchedAt: String? = null,
    val tvdb: SeasonEpisodeRef? = null,
    val ids: IxrivoEpisodeIds? = null
)
