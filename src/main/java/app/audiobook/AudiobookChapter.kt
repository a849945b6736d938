/*
 * One chapter's playback target: a URL with optional headers, or torrent file index, hash and
 * trackers.
 */
package app.audiobook

data class AudiobookChapter(
    val title: String,
    val url: String,
    val httpHeaders: Map<String, String>? = null,
    val isTorrent: Boolean = false,
    val torrentFileIndex: Int? = null,
    val infoHash: String? = null,
    val trackers: List<String> = emptyList()
)
