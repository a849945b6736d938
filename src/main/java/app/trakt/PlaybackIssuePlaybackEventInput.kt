/*
 * Carries one named playback event with two time values, optional player state and positions, and
 * string details.
 */
package app.trakt

data class PlaybackIssuePlaybackEventInput(
    val timeMs: Long,
    val elapsedMs: Long,
    val name: String,
    val playbackState: String?,
    val positionMs: Long?,
    val bufferedPositionMs: Long?,
    val details: Map<String, String?>,
)
