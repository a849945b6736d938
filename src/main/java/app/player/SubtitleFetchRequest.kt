/*
 * Parameters for fetching subtitles, where videoId may be null.
 */
package app.player

data class SubtitleFetchRequest(
    val type: String,
    val id: String,
    val videoId: String?,
)
