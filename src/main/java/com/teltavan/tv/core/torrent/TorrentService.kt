package com.teltavan.tv.core.torrent

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/** Streams torrents for the player through the local server ([binary] runs it, [api] talks to it). */
class TorrentService(val context: Context, val binary: TorrServerBinary, val api: TorrServerApi) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var poll: Job? = null
    private val _state = MutableStateFlow<TorrentState>(TorrentState.Idle)

    /** The torrent being streamed, polled from the server until its preload is done. */
    val state: StateFlow<TorrentState> = _state

    /**
     * Adds the torrent [infoHash] to the server and starts following its preload; the link of its
     * file [fileIdx] (else its largest) and the bytes the server preloads before playing.
     */
    suspend fun startStream(infoHash: String, fileIdx: Int?, title: String, trackers: List<String>?): Pair<String, Long> = withContext(Dispatchers.IO) {
        poll?.cancel()
        _state.value = TorrentState.Connecting
        val magnet = "magnet:?xt=urn:btih:$infoHash" + trackers.orEmpty().filter { it.startsWith("tracker:") }
            .joinToString("") { "&tr=" + java.net.URLEncoder.encode(it.removePrefix("tracker:"), "UTF-8") }
        val added = try {
            api.add(magnet, title)
        } catch (e: Exception) {
            _state.value = TorrentState.Error(e.message ?: e.toString())
            throw e
        }
        val hash = added["hash"]?.jsonPrimitive?.content ?: infoHash
        val files = added["file_stats"]?.jsonArray.orEmpty().map { it.jsonObject }
        // The server counts files from 1; an add-on's fileIdx from 0.
        val file = files.firstOrNull { fileIdx != null && it["id"]?.jsonPrimitive?.int == fileIdx + 1 }
            ?: files.maxByOrNull { it["length"]?.jsonPrimitive?.long ?: 0L }
        val index = file?.get("id")?.jsonPrimitive?.int ?: 1
        val name = file?.get("path")?.jsonPrimitive?.content?.substringAfterLast('/') ?: title
        val preload = added["preload_size"]?.jsonPrimitive?.long ?: 0L
        poll = scope.launch {
            while (isActive) {
                val status = try {
                    api.get(hash)
                } catch (e: Exception) {
                    _state.value = TorrentState.Error(e.message ?: e.toString())
                    break
                }
                val streaming = streaming(status)
                _state.value = streaming
                if (streaming.preloadedBytes >= preload) break
                delay(500L)
            }
        }
        api.streamUrl(hash, index, name) to preload
    }

    private fun streaming(status: JsonObject) = TorrentState.Streaming(
        downloadSpeed = status["download_speed"]?.jsonPrimitive?.content?.toDoubleOrNull()?.toLong() ?: 0L,
        seeds = status["connected_seeders"]?.jsonPrimitive?.int ?: 0,
        peers = status["total_peers"]?.jsonPrimitive?.int ?: 0,
        preloadedBytes = status["preloaded_bytes"]?.jsonPrimitive?.long ?: 0L,
    )
}
