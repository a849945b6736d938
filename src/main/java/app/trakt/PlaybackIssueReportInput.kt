/*
 * Gathers everything known about one playback failure into one immutable value: the content and
 * episode identity, the stream and its headers, the player position and the settings.
 */
package app.trakt

import autonext.PlaybackDiagnostics

/**
 * Only diagnostics, error, streamUrl, both header maps, playerEngine, loading and isTorrentStream
 * are required, and the rest may be null. Positions and duration are in milliseconds.
 */
internal data class PlaybackIssueReportInput(
    val diagnostics: PlaybackDiagnostics,
    val error: PlaybackIssueErrorInput,
    val title: String?,
    val contentName: String?,
    val contentId: String?,
    val contentType: String?,
    val videoId: String?,
    val season: Int?,
    val episode: Int?,
    val episodeTitle: String?,
    val releaseYear: String?,
    val streamUrl: String,
    val streamMimeType: String?,
    val streamName: String?,
    val addonName: String?,
    val videoHash: String?,
    val videoSize: Long?,
    val requestHeaders: Map<String, String>,
    val responseHeaders: Map<String, String>,
    val playerEngine: String,
    val loading: PlaybackIssueLoadingInput,
    val positionMs: Long?,
    val durationMs: Long?,
    val bufferedPositionMs: Long?,
    val selectedAudioTrack: String?,
    val selectedSubtitleTrack: String?,
    val isTorrentStream: Boolean,
    val playbackSettings: PlaybackSettingsInput?,
    val playbackAnalytics: ModeChangeAction?,
)
