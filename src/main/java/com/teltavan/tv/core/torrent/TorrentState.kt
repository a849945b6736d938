package com.teltavan.tv.core.torrent

/** Where the torrent being streamed stands, as the torrent server reports it. */
sealed class TorrentState {
    object Idle : TorrentState()

    /** Added to the server, no stats yet. */
    object Connecting : TorrentState()

    /** Downloading: speed in bytes a second, and the bytes preloaded for playback so far. */
    data class Streaming(val downloadSpeed: Long, val seeds: Int, val peers: Int, val preloadedBytes: Long) : TorrentState()

    data class Error(val message: String) : TorrentState()
}
