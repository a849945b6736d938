// Stand-in for the All-Bellebex v4 API that bellebex.AllBellebexResolver calls: a magnet uploaded to the
// account, its status (ready, with a hoster link per file, for a torrent the service holds), a link
// unlocked to a download, which this server then serves. It answers from the torrents it is given and
// the API keys it accepts. Loopback only, on a free port. Setting: System property
// teltavan.allbellebex.baseUrl (bellebex.AllBellebexBaseUrl) = baseUrl.
package standin.bellebex

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.json
import standin.query
import standin.send

class AllBellebexServer(private val torrents: List<TorboxServer.Torrent>, private val apiKeys: Set<String>) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/v4/"

    /** The download paths fetched so far ("<hash>/<file index>"), in order. */
    val downloads = CopyOnWriteArrayList<String>()

    // The account's magnets, by id (their place in this list, from 1): their hashes.
    private val uploaded = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): AllBellebexServer = apply {
        server.start()
        System.setProperty(PROPERTY, baseUrl)
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(PROPERTY)
    }

    private fun held(hash: String?) = torrents.firstOrNull { it.hash.equals(hash, ignoreCase = true) }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/v4/").trim('/')
        if (path.startsWith("dl/")) return download(exchange, path.removePrefix("dl/"))
        val params = query(exchange)
        if (params["agent"].isNullOrBlank()) return error(exchange, "AUTH_MISSING_AGENT", "You must send a meaningful agent parameter")
        val key = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        if (key !in apiKeys) return error(exchange, "AUTH_BAD_APIKEY", "The auth apikey is invalid")
        when (path) {
            "magnet/upload" -> {
                val hash = Regex("urn:btih:([0-9a-fA-F]+)").find(params["magnets[]"].orEmpty())?.groupValues?.get(1)?.lowercase()
                    ?: return error(exchange, "MAGNET_INVALID_URI", "Magnet URI is not valid")
                uploaded.add(hash)
                success(exchange, buildJsonObject {
                    put("magnets", JsonArray(listOf(buildJsonObject { put("hash", hash); put("id", uploaded.size); put("ready", held(hash) != null) })))
                })
            }
            "magnet/status" -> {
                val hash = params["id"]?.toIntOrNull()?.let { uploaded.getOrNull(it - 1) } ?: return error(exchange, "MAGNET_INVALID_ID", "Invalid magnet ID")
                val torrent = held(hash)
                success(exchange, buildJsonObject {
                    put("magnets", buildJsonObject {
                        put("id", params["id"]!!.toInt())
                        put("status", if (torrent == null) "In Queue" else "Ready")
                        put("links", JsonArray(torrent?.files.orEmpty().mapIndexed { i, f ->
                            buildJsonObject { put("link", "${baseUrl}hoster/$hash/$i"); put("filename", f.name); put("size", f.bytes.size.toLong()) }
                        }))
                    })
                })
            }
            "link/unlock" -> {
                val (hash, index) = params["link"].orEmpty().substringAfter("/hoster/", "").split('/').let { it.getOrNull(0) to it.getOrNull(1)?.toIntOrNull() }
                val file = held(hash)?.files?.getOrNull(index ?: -1) ?: return error(exchange, "LINK_DOWN", "This link is not available on the file hoster website")
                success(exchange, buildJsonObject {
                    put("link", "${baseUrl}dl/$hash/$index/${file.name}")
                    put("filename", file.name)
                    put("filesize", file.bytes.size.toLong())
                })
            }
            else -> error(exchange, "GENERIC", "Unknown endpoint $path")
        }
    }

    private fun download(exchange: HttpExchange, rest: String) {
        val (hash, index) = rest.split('/').let { it.getOrNull(0) to it.getOrNull(1)?.toIntOrNull() }
        val file = held(hash)?.files?.getOrNull(index ?: -1)
            ?: return send(exchange, 404, "text/plain", "not found".toByteArray())
        downloads.add("$hash/$index")
        send(exchange, 200, if (file.name.endsWith(".wav")) "audio/wav" else "application/octet-stream", file.bytes)
    }

    private fun success(exchange: HttpExchange, data: JsonObject) =
        json(exchange, buildJsonObject { put("status", "success"); put("data", data) })

    private fun error(exchange: HttpExchange, code: String, message: String) =
        json(exchange, buildJsonObject { put("status", "error"); put("error", buildJsonObject { put("code", code); put("message", message) }) })

    companion object {
        const val PROPERTY = "teltavan.allbellebex.baseUrl"
    }
}
