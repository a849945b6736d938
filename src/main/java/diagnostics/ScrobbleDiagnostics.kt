package diagnostics

import tracking.TrackingScrobbleEvent

/** One log-line description of a scrobble event: the media key, the episode and the progress. */
fun TrackingScrobbleEvent.describe(): String {
    val episodePart = media.episode?.let { "season=${it.season ?: "unknown"} episode=${it.number}" } ?: "movie"
    return "media=${media.buildKey()} kind=${media.kind} $episodePart progress=$progressPercent"
}
