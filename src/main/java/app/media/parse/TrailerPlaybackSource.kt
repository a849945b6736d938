/*
 * Pairs a trailer's video URL with an optional separate audio URL.
 */
package app.media.parse

data class TrailerPlaybackSource(
    val videoUrl: String,
    val audioUrl: String?
)
