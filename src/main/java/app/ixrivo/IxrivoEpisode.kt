package app.ixrivo

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so payloads that omit any of them still decode. The wire form
 * (watched_at) is IxrivoEpisodeSerializer's.
 */
@Serializable(with = IxrivoEpisodeSerializer::class)
data class IxrivoEpisode(
    val number: Int? = null,
    val watchedAt: String? = null,
    val tvdb: SeasonEpisodeRef? = null,
    val ids: IxrivoEpisodeIds? = null
)
