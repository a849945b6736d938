// Stand-in for the Premiumize API that bellebex' cache check and PremiumizeResolver call: the cache
// check by magnet, and the direct download of a cached torrent, whose file links this server then
// serves. It answers from the torrents it is given (the ones its cache holds) and the API keys it
// accepts. Loopback only, on a free port. Setting: System property teltavan.premiumize.baseUrl
// (bellebex.PremiumizeBaseUrl) = baseUrl.
package standin.bellebex

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.formFields
import standin.json
import standin.send

class PremiumizeServer(private val torrents: List<TorboxServer.Torrent>, private val apiKeys: Set<String>) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The download paths fetched so far ("<hash>/<file index>"), in order. */
    val downloads = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): PremiumizeServer = apply {
        server.start()
        System.setProperty(PROPERTY, baseUrl)
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(PROPERTY)
    }

    private fun hashOf(magnet: String) = Regex("urn:btih:([0-9a-fA-F]+)").find(magnet)?.groupValues?.get(1)?.lowercase()

    private fun cached(hash: String?) = torrents.firstOrNull { it.hash.equals(hash, ignoreCase = true) }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/')
        if (path.startsWith("dl/")) return download(exchange, path.removePrefix("dl/"))
        // items[] repeats, so the query is read as a list of pairs.
        val params = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .map { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val key = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            ?: params.firstOrNull { it.first == "apikey" }?.second
        if (key !in apiKeys) return error(exchange, "Not logged in. Check your API key.")
        when (path) {
            "api/cache/check" -> {
                val items = params.filter { it.first == "items[]" }.map { it.second }
                val hits = items.map { cached(hashOf(it) ?: it) }
                json(exchange, buildJsonObject {
                    put("status", "success")
                    put("response", JsonArray(hits.map { JsonPrimitive(it != null) }))
                    put("filename", JsonArray(hits.map { JsonPrimitive(it?.name) }))
                    put("filesize", JsonArray(hits.map { t -> JsonPrimitive(t?.files?.sumOf { it.bytes.size.toLong() }) }))
                })
            }
            "api/transfer/directdl" -> {
                val src = formFields(exchange.requestBody.readBytes().decodeToString())["src"].orEmpty()
                val hash = hashOf(src) ?: return error(exchange, "No infohash in the source.")
                // Only a cached torrent has a direct download.
                val torrent = cached(hash) ?: return error(exchange, "The torrent is not cached.")
                json(exchange, buildJsonObject {
                    put("status", "success")
                    put("filename", torrent.name)
                    put("content", JsonArray(torrent.files.mapIndexed { i, f ->
                        buildJsonObject {
                            put("path", "${torrent.name}/${f.name}")
                            put("size", f.bytes.size.toLong())
                            put("link", "${baseUrl}dl/$hash/$i/${f.name}")
                        }
                    }))
                })
            }
            else -> error(exchange, "Unknown endpoint $path")
        }
    }

    private fun download(exchange: HttpExchange, rest: String) {
        val (hash, index) = rest.split('/').let { it.getOrNull(0) to it.getOrNull(1)?.toIntOrNull() }
        val file = cached(hash)?.files?.getOrNull(index ?: -1)
            ?: return send(exchange, 404, "text/plain", "not found".toByteArray())
        downloads.add("$hash/$index")
        send(exchange, 200, if (file.name.endsWith(".wav")) "audio/wav" else "application/octet-stream", file.bytes)
    }

    private fun error(exchange: HttpExchange, message: String) =
        json(exchange, JsonObject(mapOf("status" to JsonPrimitive("error"), "message" to JsonPrimitive(message))))

    companion object {
        const val PROPERTY = "teltavan.premiumize.baseUrl"
    }
}
