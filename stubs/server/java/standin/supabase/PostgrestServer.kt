// Stand-in for the app backend's Supabase REST interface (PostgREST under /rest/v1) that the
// com.teltavan.tv.data.remote.supabase sources read: table reads (GET /rest/v1/<table>) answered
// from the rows it is given, and RPC calls (POST /rest/v1/rpc/<name>) answered by the functions it
// is given, which see the call's JSON arguments (one that throws IllegalArgumentException answers 400
// with its message). Every call must carry the publishable key as
// `apikey`. Loopback only, on a free port; the backend URL in the server configuration is baseUrl.
// Its sign-in service (GoTrue under /auth/v1) signs in the accounts it is given (email to password):
// POST token?grant_type=password checks the password and hands out a session, grant_type=refresh_token
// swaps a refresh token for a new session, GET user names a session's account, POST logout ends it.
// A call for a table or function it isn't given goes to its fallback, if it has one (the account's sync endpoints, by session).
package standin.supabase

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import standin.json
import standin.query
import standin.send

class PostgrestServer(
    private val publishableKey: String,
    private val tables: Map<String, List<JsonObject>> = emptyMap(),
    private val functions: Map<String, (JsonObject) -> JsonElement> = emptyMap(),
    private val accounts: Map<String, String> = emptyMap(),
    /** Where a call for a table or function it doesn't hold goes instead (the account's sync endpoints), if anywhere. */
    private val fallback: ((HttpExchange) -> Unit)? = null,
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
                    fallback != null && path.removePrefix("rpc/") !in (if (path.startsWith("rpc/")) functions.keys else tables.keys) ->
                        return@use fallback.invoke(it)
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

    /** Live sessions: access token and refresh token to the account's email. */
    private val accessTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()

    /** Live sessions: each access token to its account's email. */
    val sessions: Map<String, String> get() = accessTokens

    /** The email of the account [accessToken] was handed out to, while its session lives. */
    fun signedIn(accessToken: String): String? = accessTokens[accessToken]

    init {
        server.createContext("/auth/v1/") { exchange ->
            exchange.use {
                if (it.requestHeaders.getFirst("apikey") != publishableKey) {
                    return@use send(it, 401, "application/json", """{"message":"Invalid API key"}""".toByteArray())
                }
                val path = it.requestURI.rawPath.removePrefix("/auth/v1/")
                val bearer = it.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                val raw = it.requestBody.readBytes().decodeToString()
                val body = if (raw.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(raw) as JsonObject
                when {
                    it.requestMethod == "POST" && path == "token" -> when (query(it)["grant_type"]) {
                        "password" -> {
                            val email = body["email"]?.jsonPrimitive?.content?.trim()?.lowercase()
                            val password = body["password"]?.jsonPrimitive?.content
                            if (email == null || password == null || accounts.mapKeys { e -> e.key.lowercase() }[email] != password) {
                                authError(it, 400, "invalid_credentials", "Invalid login credentials")
                            } else {
                                json(it, session(email))
                            }
                        }
                        "refresh_token" -> {
                            val email = body["refresh_token"]?.jsonPrimitive?.content?.let(refreshTokens::remove)
                            if (email == null) {
                                authError(it, 400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found")
                            } else {
                                json(it, session(email))
                            }
                        }
                        else -> authError(it, 400, "validation_failed", "Unsupported grant type")
                    }
                    it.requestMethod == "GET" && path == "user" -> {
                        val email = bearer?.let(accessTokens::get)
                        if (email == null) authError(it, 401, "bad_jwt", "invalid JWT") else json(it, user(email))
                    }
                    it.requestMethod == "POST" && path == "logout" -> {
                        val email = bearer?.let(accessTokens::remove)
                        if (email == null) {
                            authError(it, 401, "bad_jwt", "invalid JWT")
                        } else {
                            // Without scope=local every session of the account ends (GoTrue's global scope).
                            if (query(it)["scope"] != "local") accessTokens.values.removeAll { e -> e == email }
                            refreshTokens.values.removeAll { e -> e == email }
                            it.sendResponseHeaders(204, -1)
                        }
                    }
                    else -> authError(it, 404, "not_found", "Not found: $path")
                }
            }
        }
    }

    /** A new session for the account [email] (also what an approved TV sign-in hands out). */
    fun session(email: String): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = email
        refreshTokens[refresh] = email
        return buildJsonObject {
            put("access_token", access)
            put("refresh_token", refresh)
            put("token_type", "bearer")
            put("expires_in", 3600)
            put("expires_at", System.currentTimeMillis() / 1000 + 3600)
            put("user", user(email))
        }
    }

    /** An account's user; its id follows from its email. */
    private fun user(email: String) = buildJsonObject {
        put("id", UUID.nameUUIDFromBytes(email.toByteArray()).toString())
        put("aud", "authenticated")
        put("role", "authenticated")
        put("email", email)
        put("app_metadata", buildJsonObject { put("provider", "email") })
        put("user_metadata", JsonObject(emptyMap()))
    }

    /** GoTrue's error body: the code and its message under the newer and the older names. */
    private fun authError(exchange: HttpExchange, status: Int, code: String, message: String) =
        send(exchange, status, "application/json", buildJsonObject {
            put("code", status); put("error_code", code); put("msg", message)
            put("error", code); put("error_description", message)
        }.toString().toByteArray())


    fun start(): PostgrestServer = apply { server.start() }

    fun stop() = server.stop(0)
}
