/*
 * One scored stream format from a client; SortComparator mode 0 falls back to score on ties.
 */
package app.media.parse

data class StreamCandidate(
    val client: String,
    val priority: Int,
    val url: String,
    val score: Double,
    val hasN: Boolean,
    val itag: String,
    val height: Int,
    val fps: Int,
    val ext: String,
    val isDefaultAudioTrack: Boolean
)
