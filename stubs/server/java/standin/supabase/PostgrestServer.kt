// Stand-in for the app backend's Supabase REST interface (PostgREST under /rest/v1) that the
// com.teltavan.tv.data.remote.supabase sources read: table reads (GET /rest/v1/<table>) answered
// from the rows it is given, and RPC calls (POST /rest/v1/rpc/<name>) answered by the functions it
// is given, which see the call's JSON arguments (one that throws IllegalArgumentException answers 400
// with its message). Every call must carry the publishable key as
// `apikey`. Loopback only, on a free port; the backend URL in the server configuration is baseUrl.
package standin.supabase

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import standin.send

class PostgrestServer(
    private val publishableKey: String,
    private val tables: Map<String, List<JsonObject>> = emptyMap(),
    private val functions: Map<String, (JsonObject) -> JsonElement> = emptyMap(),
) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/rest/v1/") { exchange ->
            exchange.use {
                if (it.requestHeaders.getFirst("apikey") != publishableKey) {
                    return@use send(it, 401, "application/json", """{"message":"Invalid API key"}""".toByteArray())
                }
                val path = it.requestURI.rawPath.removePrefix("/rest/v1/")
                val answer: JsonElement? = when {
                    it.requestMethod == "POST" && path.startsWith("rpc/") -> {
                        val raw = it.requestBody.readBytes().decodeToString()
                        val args = if (raw.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(raw) as JsonObject
                        // A function refuses a call by throwing; PostgREST then answers 400 with its message.
                        try {
                            functions[path.removePrefix("rpc/")]?.invoke(args)
                        } catch (e: IllegalArgumentException) {
                            val message = JsonPrimitive(e.message ?: "Bad request")
                            return@use send(it, 400, "application/json", """{"code":"P0001","message":$message}""".toByteArray())
                        }
                    }
                    it.requestMethod == "GET" -> tables[path]?.let(::JsonArray)
                    else -> null
                }
                if (answer == null) {
                    send(it, 404, "application/json", """{"message":"Not found: $path"}""".toByteArray())
                } else {
                    send(it, 200, "application/json", answer.toString().toByteArray())
                }
            }
        }
    }

    fun start(): PostgrestServer = apply { server.start() }

    fun stop() = server.stop(0)
}
