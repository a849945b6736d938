/*
 * Decodes one playback session, with paused_at and watched_at read from snake_case keys; every
 * field has a default, so keys that are missing still decode.
 */
package app.ixrivo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IxrivoPlaybackSession(
    val id: Long? = null,
    val progress: Double = 0.0,
    @SerialName("paused_at") val pausedAt: String? = null,
    @SerialName("watched_at") val watchedAt: String? = null,
    val type: String? = null,
    val episode: IxrivoPlaybackEpisode? = null,
    val show: IxrivoMedia? = null,
    val anime: IxrivoMedia? = null,
    val movie: IxrivoMedia? = null
) {

    val media: IxrivoMedia? get() = movie ?: anime ?: show

    /**
     * Checks movie and anime in the same order as media, but gives SHOWS even when all three media
     * fields are null.
     */
    val mediaType: MediaType get() = when {
        movie != null -> MediaType.MOVIES
        anime != null -> MediaType.ANIME
        else -> MediaType.SHOWS
    }
}
