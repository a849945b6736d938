/*
 * Bundles a snapshot of the player's loading state for a playback issue report: phase and timing,
 * overlay visibility, ExoPlayer and mpv status, retry counts, subtitle and stream loading, torrent
 * stats and diagnostic events.
 */
package app.trakt

/**
 * Only startupRetryCount has a default, so callers may omit just that field.
 */
data class PlaybackIssueLoadingInput(
    val phase: String,
    val message: String?,
    val progress: Float?,
    val elapsedMs: Long,
    val phaseElapsedMs: Long,
    val reportReason: String,
    val loadingOverlayVisible: Boolean,
    val loadingStatusVisible: Boolean,
    val hasRenderedFirstFrame: Boolean,
    val exoPlayerCreated: Boolean,
    val exoPlaybackState: Int?,
    val exoPlaybackStateName: String?,
    val exoIsLoading: Boolean?,
    val exoPlayWhenReady: Boolean?,
    val mpvAttached: Boolean,
    val startupRetryCount: Int = 0,
    val errorRetryCount: Int,
    val timeoutRecoveryAttempts: Int,
    val isLoadingAddonSubtitles: Boolean,
    val addonSubtitlesCount: Int,
    val isLoadingSourceStreams: Boolean,
    val isLoadingEpisodeStreams: Boolean,
    val torrentDownloadSpeed: Long,
    val torrentPeers: Int,
    val torrentSeeds: Int,
    val rawEventLines: List<String>,
    val events: List<PlaybackDiagnosticEvent>
)
