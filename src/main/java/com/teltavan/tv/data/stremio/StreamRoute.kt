/*
 * Models each way a stream can be opened as one closed set of cases, so a when over them can be
 * exhaustive.
 */
package com.teltavan.tv.data.stremio

sealed class StreamRoute {
    data class DirectUrl(val url: String, val headers: Map<String, String>? = null) : StreamRoute()
    data class Torrent(val magnet: String, val fileIdx: Int? = null) : StreamRoute()
    data class YouTube(val ytId: String) : StreamRoute()
    data class IFrame(val url: String) : StreamRoute()
    data class External(val url: String) : StreamRoute()
    /**
     * Only action is required; the type, id, videoId and query fields default to null when not
     * given.
     */
    data class StremioDeepLink(val action: String, val type: String? = null, val id: String? = null, val videoId: String? = null, val query: String? = null) : StreamRoute()
    object Unsupported : StreamRoute()
}
