package com.teltavan.tv.data.anime

/**
 * The direct stream an embed page plays: its URL, the page as referer and its origin (hosts check
 * both), and the subtitle tracks the page names.
 */
data class AnimeStreamResult(
    val url: String,
    val referer: String,
    val tracks: List<Track>,
    val origin: String,
) {
    data class Track(val url: String, val label: String, val isDefault: Boolean)
}
