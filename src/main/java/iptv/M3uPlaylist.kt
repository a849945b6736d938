package iptv

/** A user-added M3U playlist and the channels parsed from it. */
data class M3uPlaylist(
    val id: String,
    val name: String,
    val url: String,
    val channels: List<M3uChannel>,
)
