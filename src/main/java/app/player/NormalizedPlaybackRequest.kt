/*
 * Pairs a playback URL with the HTTP headers to send alongside it.
 */
package app.player

data class NormalizedPlaybackRequest(
    val url: String,
    val headers: Map<String, String>,
)
