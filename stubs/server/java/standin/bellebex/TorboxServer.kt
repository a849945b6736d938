// Stand-in for the TorBox API that bellebex' cache check and TorboxResolver call: the cache check by
// infohash, adding a magnet to the account's cloud, the cloud torrent with its files (or the whole cloud: its
// torrents, no usenet downloads and the web downloads it is given), and a file's download link, which this server then serves. It answers from the torrents it is given (the ones
// its "cache" holds) and the API keys it accepts. Loopback only, on a free port. Setting: System
// property teltavan.torbox.baseUrl (bellebex.TorboxBaseUrl) = baseUrl.
package standin.bellebex

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import standin.formFields
import standin.query
import standin.send

class TorboxServer(private val torrents: List<Torrent>, private val apiKeys: Set<String>, inCloud: List<String> = emptyList(), webDownloads: List<Torrent> = emptyList()) {
    /** One file of a torrent, with the bytes a download of it gives. */
    class File(val name: String, val bytes: ByteArray)

    /** A torrent this server holds cached, by its infohash. */
    class Torrent(val hash: String, val name: String, val files: List<File>)

    private class CloudItem(val id: Long, val hash: String, val torrent: Torrent?)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val cloud = CopyOnWriteArrayList<CloudItem>()
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The download paths fetched so far ("<torrent id>/<file id>"), in order. */
    val downloads = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        // The hashes [inCloud] names are in the account's cloud from the start, as if added before.
        inCloud.forEach { hash -> cloud.add(CloudItem(cloud.size + 1L, hash.lowercase(), cached(hash))) }
    }

    // Web downloads, numbered after the torrents' ids.
    private val web = webDownloads.mapIndexed { i, t -> CloudItem(100L + i, t.hash, t) }

    fun start(): TorboxServer = apply {
        server.start()
        System.setProperty(PROPERTY, baseUrl)
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(PROPERTY)
    }

    private fun cached(hash: String?) = torrents.firstOrNull { it.hash.equals(hash, ignoreCase = true) }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/')
        if (path.startsWith("dl/")) return download(exchange, path.removePrefix("dl/"))
        val params = query(exchange)
        val key = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            ?: params["token"]
        if (key !in apiKeys) return answer(exchange, 403, false, error = "BAD_TOKEN", detail = "Invalid API key.")
        when (path) {
            "v1/api/torrents/checkcached" -> {
                val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val hashes = body["hashes"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
                answer(exchange, 200, true, JsonObject(hashes.mapNotNull { hash ->
                    cached(hash)?.let { t -> hash to buildJsonObject { put("name", t.name); put("size", t.files.sumOf { it.bytes.size.toLong() }) } }
                }.toMap()))
            }
            "v1/api/torrents/createtorrent" -> {
                val magnet = formFields(exchange.requestBody.readBytes().decodeToString())["magnet"].orEmpty()
                val hash = Regex("urn:btih:([0-9a-fA-F]+)").find(magnet)?.groupValues?.get(1)
                    ?: return answer(exchange, 400, false, error = "INVALID_MAGNET", detail = "No infohash in the magnet.")
                val item = cloud.firstOrNull { it.hash.equals(hash, ignoreCase = true) }
                    ?: CloudItem(cloud.size + 1L, hash.lowercase(), cached(hash)).also { cloud.add(it) }
                answer(exchange, 200, true, buildJsonObject { put("torrent_id", item.id); put("hash", item.hash) })
            }
            "v1/api/torrents/mylist" -> {
                if (params["id"] == null) return answer(exchange, 200, true, JsonArray(cloud.map { itemJson(it) }))
                val item = cloud.firstOrNull { it.id.toString() == params["id"] }
                    ?: return answer(exchange, 404, false, error = "NOT_FOUND", detail = "No such torrent.")
                answer(exchange, 200, true, itemJson(item))
            }
            "v1/api/torrents/requestdl" -> {
                val item = cloud.firstOrNull { it.id.toString() == params["torrent_id"] }
                    ?: return answer(exchange, 404, false, error = "NOT_FOUND", detail = "No such torrent.")
                val fileId = params["file_id"]?.toIntOrNull() ?: 0
                // A torrent the cache doesn't hold is still downloading: no link yet.
                if (item.torrent == null || fileId !in item.torrent.files.indices) {
                    return answer(exchange, 200, false, error = "DOWNLOAD_NOT_READY", detail = "The download is not ready yet.")
                }
                answer(exchange, 200, true, JsonPrimitive("${baseUrl}dl/${item.id}/$fileId/${item.torrent.files[fileId].name}"))
            }
            // The account holds no usenet downloads, and the web downloads it is given.
            "v1/api/usenet/mylist" -> answer(exchange, 200, true, JsonArray(emptyList()))
            "v1/api/webdl/mylist" -> answer(exchange, 200, true, JsonArray(web.map { itemJson(it) }))
            else -> answer(exchange, 404, false, error = "ENDPOINT_NOT_FOUND", detail = path)
        }
    }

    private fun itemJson(item: CloudItem) = buildJsonObject {
        put("id", item.id)
        put("hash", item.hash)
        put("name", item.torrent?.name ?: item.hash)
        put("download_state", if (item.torrent != null) "cached" else "downloading")
        put("size", item.torrent?.files?.sumOf { it.bytes.size.toLong() } ?: 0L)
        put("files", JsonArray(item.torrent?.files.orEmpty().mapIndexed { i, f ->
            buildJsonObject { put("id", i); put("name", "${item.torrent!!.name}/${f.name}"); put("short_name", f.name); put("size", f.bytes.size.toLong()) }
        }))
    }

    private fun download(exchange: HttpExchange, rest: String) {
        val (id, fileId) = rest.split('/').let { it.getOrNull(0) to it.getOrNull(1)?.toIntOrNull() }
        val file = cloud.firstOrNull { it.id.toString() == id }?.torrent?.files?.getOrNull(fileId ?: -1)
            ?: return send(exchange, 404, "text/plain", "not found".toByteArray())
        downloads.add("$id/$fileId")
        send(exchange, 200, if (file.name.endsWith(".wav")) "audio/wav" else "application/octet-stream", file.bytes)
    }

    private fun answer(exchange: HttpExchange, code: Int, success: Boolean, data: JsonElement = JsonNull, error: String? = null, detail: String? = null) {
        val body = buildJsonObject {
            put("success", success)
            put("error", error)
            put("detail", detail ?: "")
            put("data", data)
        }
        send(exchange, code, "application/json", body.toString().toByteArray())
    }

    companion object {
        const val PROPERTY = "teltavan.torbox.baseUrl"
    }
}
