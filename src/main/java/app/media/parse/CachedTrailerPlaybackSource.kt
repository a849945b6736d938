/*
 * Wraps a trailer playback source with its cache time and optional expiry.
 */
package app.media.parse

import java.time.Instant

data class CachedTrailerPlaybackSource(
    val playbackSource: TrailerPlaybackSource,
    val cachedAt: Instant,
    val expiresAt: Instant?
)
