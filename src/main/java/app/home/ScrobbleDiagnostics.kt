package app.home

import tracking.TrackingMediaReference
import tracking.TrackingScrobbleEvent

// The scrobble log lines' descriptions of a media reference and of a progress event.

fun describeMediaKey(key: TrackingMediaReference): String {
    // Any reference without an episode is described as "movie", whatever its kind. A
    // missing season is printed as "unknown".
    val episodePart =
        key.episode?.let { "season=${it.season ?: "unknown"} episode=${it.number}" }
            ?: "movie"
    return "media=${key.buildKey()} kind=${key.kind} $episodePart"
}

fun describeProgressKey(event: TrackingScrobbleEvent): String =
    "${describeMediaKey(event.media)} progress=${event.progressPercent}"
