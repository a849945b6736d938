package autonext

import kotlinx.serialization.Serializable

/**
 * One playback handed to an external player, kept (also on disk) until the player's result is
 * in, so progress can be saved even when the app was stopped meanwhile.
 */
@Serializable
data class ExternalPlaybackSession(
    val contentId: String,
    val contentType: String,
    val videoId: String,
    val title: String,
    val streamUrl: String,
    val season: Int? = null,
    val episode: Int? = null,
    val poster: String? = null,
    val startedAtMs: Long = System.currentTimeMillis(),
)
