// Stand-in for the local torrent streaming server that com.teltavan.tv.core.torrent's TorrServerApi calls (the
// binary the app would start on the device is not run here): POST /torrents with action "add" (a magnet) and "get"
// (a torrent's stats), and GET /stream/<name>?link=<hash>&index=<n>&play, which serves the file. It holds the
// torrents it is given; an added one "downloads" at [bytesPerSecond] from [seeds] of [peers] peers until its preload
// ([preloadSize], at most the file) is in. Loopback only, on a free port. Setting: System property
// teltavan.torrserver.baseUrl (TorrServerApi.PROPERTY) = baseUrl.
package standin.torrent

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import standin.bellebex.TorboxServer.Torrent
import standin.json
import standin.query
import standin.send

class TorrServerStandIn(
    private val torrents: List<Torrent>,
    private val bytesPerSecond: Long = 160_000,
    private val preloadSize: Long = 32L * 1024 * 1024,
    private val seeds: Int = 12,
    private val peers: Int = 30,
) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val addedAt = ConcurrentHashMap<String, Long>()
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The magnets added and the files streamed ("<hash>/<index>"), in order. */
    val added = CopyOnWriteArrayList<String>()
    val streamed = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): TorrServerStandIn = apply {
        server.start()
        System.setProperty(PROPERTY, baseUrl)
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(PROPERTY)
    }

    private fun held(hash: String?) = torrents.firstOrNull { it.hash.equals(hash, ignoreCase = true) }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/')
        when {
            path == "echo" -> send(exchange, 200, "text/plain", "stand-in".toByteArray())
            path == "torrents" && exchange.requestMethod == "POST" -> {
                val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val hash = when (body["action"]?.jsonPrimitive?.content) {
                    "add" -> {
                        val link = body["link"]?.jsonPrimitive?.content.orEmpty()
                        added.add(link)
                        Regex("urn:btih:([0-9a-fA-F]+)").find(link)?.groupValues?.get(1)?.lowercase()?.also { addedAt.putIfAbsent(it, System.currentTimeMillis()) }
                    }
                    "get" -> body["hash"]?.jsonPrimitive?.content?.lowercase()
                    else -> null
                }
                val torrent = held(hash)?.takeIf { addedAt.containsKey(hash) }
                    ?: return send(exchange, 404, "text/plain", "No peers for torrent ${hash ?: "?"}".toByteArray())
                json(exchange, status(torrent))
            }
            path.startsWith("stream/") -> {
                val params = query(exchange)
                val index = params["index"]?.toIntOrNull() ?: 1
                val file = held(params["link"])?.files?.getOrNull(index - 1)
                    ?: return send(exchange, 404, "text/plain", "not found".toByteArray())
                streamed.add("${params["link"]}/$index")
                send(exchange, 200, if (file.name.endsWith(".wav")) "audio/wav" else "application/octet-stream", file.bytes)
            }
            else -> send(exchange, 404, "text/plain", path.toByteArray())
        }
    }

    // The torrent's status: its files (counted from 1), peers and, while the preload comes in, its speed.
    private fun status(torrent: Torrent) = buildJsonObject {
        val hash = torrent.hash.lowercase()
        val preload = minOf(preloadSize, torrent.files.maxOf { it.bytes.size.toLong() })
        val elapsed = System.currentTimeMillis() - addedAt.getValue(hash)
        val preloaded = minOf(preload, bytesPerSecond * elapsed / 1000)
        put("hash", hash)
        put("name", torrent.name)
        put("preload_size", preload)
        put("preloaded_bytes", preloaded)
        put("download_speed", if (preloaded < preload) bytesPerSecond else 0L)
        put("connected_seeders", seeds)
        put("total_peers", peers)
        put("file_stats", JsonArray(torrent.files.mapIndexed { i, f ->
            buildJsonObject { put("id", i + 1); put("path", "${torrent.name}/${f.name}"); put("length", f.bytes.size.toLong()) }
        }))
    }

    companion object {
        const val PROPERTY = "teltavan.torrserver.baseUrl"
    }
}
