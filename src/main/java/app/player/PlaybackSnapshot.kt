/*
 * Immutable record of playback and post-play settings captured at one moment. Position and
 * duration are in milliseconds, and identity, content type and the aired flag are nullable.
 */
package app.player

data class PlaybackSnapshot(
    val identity: String?,
    val contentType: String?,
    val postPlayRecommendationsEnabled: Boolean,
    val postPlayMovieThresholdPercent: Int,
    val isNextEpisodeMetadataResolved: Boolean,
    val nextEpisodeHasAired: Boolean?,
    val hasError: Boolean,
    val hasBlockingInteraction: Boolean,
    val playbackEnded: Boolean,
    val positionMs: Long,
    val durationMs: Long,
    val hasActiveAutoPlay: Boolean,
)
