// Stand-in for the MDBList API that the settings' MDBList key check (MdbListViewModel.saveApiKey, its
// GET user) and MdbListRepository's ratings (POST rating/{mediaType}/{source}) call: keys are checked
// against the ones it is given (a refused key is MDBList's 403 with its error), and a title's rating
// per source is the one it is given by IMDb id, null for a title or source it has none for. Loopback
// only, on a free port. Setting: System property teltavan.mdblist.baseUrl (com.teltavan.tv.data.remote.api.MdbListBaseUrl)
// = baseUrl, set by start().
package standin.mdblist

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import standin.json
import standin.query
import standin.send

class MdbListServer(
    private val apiKeys: Set<String>,
    /** IMDb id -> source ("imdb", "tmdb", "trakt" ...) -> rating. */
    private val ratings: Map<String, Map<String, Double>>,
) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The keys the user endpoint was asked with, in order. */
    val checkedKeys = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): MdbListServer = apply {
        server.start()
        System.setProperty(PROPERTY, baseUrl)
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(PROPERTY)
    }

    private fun handle(exchange: HttpExchange) {
        val key = query(exchange)["apikey"].orEmpty()
        val path = exchange.requestURI.rawPath.trim('/').split('/')
        if (path.firstOrNull() == "user") checkedKeys += key
        if (key !in apiKeys) {
            send(exchange, 403, "application/json", """{"error":"Invalid API key!"}""".toByteArray())
            return
        }
        when {
            path == listOf("user") && exchange.requestMethod == "GET" ->
                json(exchange, buildJsonObject { put("user_id", apiKeys.indexOf(key) + 1); put("api_requests", 1000) })
            path.size == 3 && path[0] == "rating" && exchange.requestMethod == "POST" -> {
                val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val source = path[2]
                json(exchange, buildJsonObject {
                    put("ratings", buildJsonArray {
                        body["ids"]?.jsonArray?.forEach { id ->
                            val imdbId = id.jsonPrimitive.content
                            add(buildJsonObject {
                                put("id", imdbId)
                                put("rating", ratings[imdbId]?.get(source)?.let(::JsonPrimitive) ?: JsonNull)
                            })
                        }
                    })
                })
            }
            else -> send(exchange, 404, "application/json", """{"error":"Not found"}""".toByteArray())
        }
    }

    companion object {
        const val PROPERTY = "teltavan.mdblist.baseUrl"
    }
}
