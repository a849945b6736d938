// Stand-in for the Real-Bellebex REST API that bellebex.RealBellebexResolver calls: a magnet added to
// the account, its torrent's info (files, then the hoster link of the selected file), the file
// selection, the link unrestricted to a download, which this server then serves. It answers from the
// torrents it is given (the ones the service already holds) and the API keys it accepts; a torrent it
// does not hold stays "magnet_conversion" with no links. Loopback only, on a free port. Setting:
// System property teltavan.realbellebex.baseUrl (bellebex.RealBellebexBaseUrl) = baseUrl.
package standin.bellebex

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.formFields
import standin.json
import standin.send

class RealBellebexServer(private val torrents: List<TorboxServer.Torrent>, private val apiKeys: Set<String>) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/rest/1.0/"

    /** The download paths fetched so far ("<hash>/<file index>"), in order. */
    val downloads = CopyOnWriteArrayList<String>()

    // The account's torrents: id -> (hash, the selected file's index or null).
    private val added = ConcurrentHashMap<String, Pair<String, Int?>>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): RealBellebexServer = apply {
        server.start()
        System.setProperty(PROPERTY, baseUrl)
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(PROPERTY)
    }

    private fun held(hash: String?) = torrents.firstOrNull { it.hash.equals(hash, ignoreCase = true) }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/rest/1.0/").trim('/')
        if (path.startsWith("dl/")) return download(exchange, path.removePrefix("dl/"))
        val key = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        if (key !in apiKeys) return error(exchange, 401, "bad_token", 8)
        val form = formFields(exchange.requestBody.readBytes().decodeToString())
        val id = path.substringAfterLast('/')
        when {
            path == "torrents/addMagnet" -> {
                val hash = Regex("urn:btih:([0-9a-fA-F]+)").find(form["magnet"].orEmpty())?.groupValues?.get(1)?.lowercase()
                    ?: return error(exchange, 400, "magnet_invalid", 24)
                val tid = "T${added.size + 1}"
                added[tid] = hash to null
                send(exchange, 201, "application/json", buildJsonObject { put("id", tid); put("uri", "${baseUrl}torrents/info/$tid") }.toString().toByteArray())
            }
            path.startsWith("torrents/selectFiles/") -> {
                val entry = added[id] ?: return error(exchange, 404, "unknown_ressource", 7)
                added[id] = entry.first to form["files"]?.toIntOrNull()
                exchange.sendResponseHeaders(204, -1)
            }
            path.startsWith("torrents/info/") -> {
                val (hash, selected) = added[id] ?: return error(exchange, 404, "unknown_ressource", 7)
                val torrent = held(hash)
                json(exchange, buildJsonObject {
                    put("id", id)
                    put("filename", torrent?.name ?: hash)
                    // Files count from 1; a held torrent is downloaded at once and links its selected file.
                    put("status", if (torrent == null) "magnet_conversion" else if (selected == null) "waiting_files_selection" else "downloaded")
                    put("files", JsonArray(torrent?.files.orEmpty().mapIndexed { i, f ->
                        buildJsonObject { put("id", i + 1); put("path", "/${f.name}"); put("bytes", f.bytes.size.toLong()); put("selected", if (selected == i + 1) 1 else 0) }
                    }))
                    put("links", JsonArray(listOfNotNull(selected?.takeIf { torrent != null }?.let { JsonPrimitive("${baseUrl}hoster/$hash/$it") })))
                })
            }
            path == "unrestrict/link" -> {
                val link = form["link"].orEmpty()
                val (hash, index) = link.substringAfter("/hoster/", "").split('/').let { it.getOrNull(0) to it.getOrNull(1)?.toIntOrNull() }
                val file = held(hash)?.files?.getOrNull((index ?: 0) - 1) ?: return error(exchange, 503, "hoster_unavailable", 19)
                json(exchange, buildJsonObject {
                    put("id", "$hash$index")
                    put("filename", file.name)
                    put("filesize", file.bytes.size.toLong())
                    put("download", "${baseUrl}dl/$hash/$index/${file.name}")
                })
            }
            else -> error(exchange, 404, "unknown_ressource", 7)
        }
    }

    private fun download(exchange: HttpExchange, rest: String) {
        val (hash, index) = rest.split('/').let { it.getOrNull(0) to it.getOrNull(1)?.toIntOrNull() }
        val file = held(hash)?.files?.getOrNull((index ?: 0) - 1)
            ?: return send(exchange, 404, "text/plain", "not found".toByteArray())
        downloads.add("$hash/$index")
        send(exchange, 200, if (file.name.endsWith(".wav")) "audio/wav" else "application/octet-stream", file.bytes)
    }

    private fun error(exchange: HttpExchange, code: Int, message: String, errorCode: Int) =
        send(exchange, code, "application/json", buildJsonObject { put("error", message); put("error_code", errorCode) }.toString().toByteArray())

    companion object {
        const val PROPERTY = "teltavan.realbellebex.baseUrl"
    }
}
