package app.player

/**
 * Metadata of a media track.
 *
 * @property index The track index.
 * @property name The track name.
 * @property language The track language.
 * @property trackId The track ID if available.
 * @property codec The codec of the track.
 * @property channelCount The number of audio channels.
 * @property isForced Whether the track is forced.
 * @property isSelected Whether the track is currently selected.
 * @property sampleRate The audio sample rate.
 */
data class TrackInfo(
    // Read as a field by the Java callers.
    @JvmField val index: Int,
    val name: String,
    val language: String?,
    val trackId: String?,
    val codec: String?,
    val channelCount: Int? = null,
    val isForced: Boolean = false,
    val isSelected: Boolean,
    val sampleRate: Int? = null,
)

// The track a TrackPreference and an InternalTrack hold.
typealias AudioTrack = TrackInfo
