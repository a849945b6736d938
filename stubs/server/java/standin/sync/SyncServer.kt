// Stand-in for the account backend's sync endpoints (PostgREST style): the RPCs the app's sync
// services call under /rest/v1/rpc/<name> (a profile's settings blob among them) and the "addons" and "plugins" tables under /rest/v1/ (and the provider keys), kept per
// user and profile in memory (the library as its items and the numbered log of their changes). Users are known by the access tokens it is given (a Bearer token
// names its user; any other request gets 401). Loopback only. The backend URL is a setting: the
// Supabase client is built with baseUrl.
// It also answers the Ixrivo account API the app's Ixrivo sync calls, kept per user: /users/settings,
// the paused playbacks (/sync/playback, DELETE /sync/playback/<id>), the watch history
// (/sync/history, newest first; POST /sync/history/remove drops a title's plays) and scrobbles (/scrobble/<start|pause|stop|restart>: a pause or a
// stop under 80 % keeps a playback, a stop at 80 % or more is a play). Setting: System property
// teltavan.ixrivo.baseUrl (app.ixrivo.IxrivoBaseUrl) = baseUrl. Device-code sign-in: POST /oauth/device/code
// hands out a code; POST /oauth/device/token answers "pending" until approve() gives the code one of
// the known tokens, then "approved" with that token; a code past its lifetime is "expired".
package standin.sync

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import standin.formFields
import standin.json
import standin.send

class SyncServer(private val users: Map<String, String>) {
    /** What one profile of one user holds on the server. */
    class Profile {
        val addons = mutableListOf<JsonObject>()
        /** The profile's plugin repositories (url, name, enabled, sort_order). */
        val plugins = mutableListOf<JsonObject>()
        /** The profile's provider keys: the provider ("bellebex:torbox", "mdblist" ...) to its fields. */
        val providerCredentials = linkedMapOf<String, JsonObject>()
        var collectionsJson: String? = null
        var homeCatalogSettingsJson: String? = null
        /** The profile's settings blob: {"store": {"key": value}}. */
        var profileSettingsJson: String? = null
        val watchProgress = mutableListOf<JsonObject>()
        /** Saved titles by "type:id". */
        val library = linkedMapOf<String, JsonObject>()
        /** Every library change in order; an event's id is its position counted from 1. */
        val libraryEvents = mutableListOf<JsonObject>()

        fun libraryEvent(type: String, id: String, item: JsonObject?) {
            libraryEvents += buildJsonObject {
                put("eventId", JsonPrimitive(libraryEvents.size + 1))
                put("type", JsonPrimitive(type))
                put("id", JsonPrimitive(id))
                if (item != null) put("item", item)
            }
        }
    }

    private val profiles = ConcurrentHashMap<Pair<String, Int>, Profile>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** One user's Ixrivo account: paused playbacks and watch history, oldest first. */
    class IxrivoAccount(val id: Long) {
        val playback = mutableListOf<JsonObject>()
        val history = mutableListOf<JsonObject>()
        var nextId = 1L
    }

    private val ixrivoAccounts = ConcurrentHashMap<String, IxrivoAccount>()

    /** A device code asked for, its user code, when it lapses and the token it was approved with. */
    private class DeviceCode(val userCode: String, val expiresAt: Long, var token: String? = null)

    private val deviceCodes = ConcurrentHashMap<String, DeviceCode>()

    /** Seconds a device code lives and between polls, as the server tells the app. */
    var deviceCodeLifetime = 600
    var pollInterval = 5

    init {
        server.createContext("/rest/v1/") { exchange -> exchange.use { handle(it) } }
        server.createContext("/oauth/device/") { exchange -> exchange.use { handleDeviceCode(it) } }
        for (root in listOf("/users/", "/sync/", "/scrobble/")) {
            server.createContext(root) { exchange -> exchange.use { handleIxrivo(it) } }
        }
    }

    fun ixrivoAccount(userId: String): IxrivoAccount =
        synchronized(ixrivoAccounts) { ixrivoAccounts.getOrPut(userId) { IxrivoAccount(ixrivoAccounts.size + 1L) } }

    fun start(): SyncServer = apply { server.start() }

    /** The user codes handed out, oldest first (the one a screen shows is the last). */
    val userCodes: List<String> get() = deviceCodes.values.map { it.userCode }.sortedBy { it.removePrefix("U").toInt() }

    /** The user approves [userCode] on another device while signed in with [token]. */
    fun approve(userCode: String, token: String) {
        require(token in users) { "unknown token" }
        deviceCodes.values.first { it.userCode == userCode }.token = token
    }

    private fun handleDeviceCode(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return send(exchange, 405, "application/json", "{}".toByteArray())
        when (exchange.requestURI.path) {
            "/oauth/device/code" -> {
                val deviceCode = "dc-" + (deviceCodes.size + 1)
                val userCode = "U" + (1000 + deviceCodes.size)
                deviceCodes[deviceCode] = DeviceCode(userCode, System.currentTimeMillis() + deviceCodeLifetime * 1000L)
                json(exchange, buildJsonObject {
                    put("device_code", JsonPrimitive(deviceCode))
                    put("user_code", JsonPrimitive(userCode))
                    put("verification_uri", JsonPrimitive("$baseUrl/activate"))
                    put("expires_in", JsonPrimitive(deviceCodeLifetime))
                    put("interval", JsonPrimitive(pollInterval))
                })
            }
            "/oauth/device/token" -> {
                val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val code = deviceCodes[body["device_code"]?.jsonPrimitive?.content]
                    ?: return send(exchange, 400, "application/json", """{"error":"invalid_grant"}""".toByteArray())
                val token = code.token
                json(exchange, buildJsonObject {
                    when {
                        token != null -> {
                            put("result", JsonPrimitive("approved"))
                            put("access_token", JsonPrimitive(token))
                        }
                        System.currentTimeMillis() > code.expiresAt -> put("result", JsonPrimitive("expired"))
                        else -> put("result", JsonPrimitive("pending"))
                    }
                })
            }
            else -> send(exchange, 404, "application/json", "{}".toByteArray())
        }
    }

    fun stop() = server.stop(0)

    fun profile(userId: String, profileId: Int): Profile = profiles.getOrPut(userId to profileId) { Profile() }

    /** One /rest/v1/ call, by its Bearer token's user (another backend that signs the users in hands its calls on here). */
    fun handle(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val userId = users[token] ?: return send(exchange, 401, "application/json", """{"message":"JWT invalid"}""".toByteArray())
        val path = exchange.requestURI.path.removePrefix("/rest/v1/")
        when {
            path == "addons" && exchange.requestMethod == "GET" -> selectRows(exchange, userId) { it.addons }
            path == "plugins" && exchange.requestMethod == "GET" -> selectRows(exchange, userId) { it.plugins }
            path.startsWith("rpc/") && exchange.requestMethod == "POST" -> {
                val params = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" }).jsonObject
                val profileId = params["p_profile_id"]?.jsonPrimitive?.int
                    ?: return send(exchange, 400, "application/json", """{"message":"p_profile_id missing"}""".toByteArray())
                val result = rpc(path.removePrefix("rpc/"), profile(userId, profileId), params)
                    ?: return send(exchange, 404, "application/json", """{"message":"no such function"}""".toByteArray())
                json(exchange, result)
            }
            else -> send(exchange, 404, "application/json", """{"message":"not found"}""".toByteArray())
        }
    }

    private fun handleIxrivo(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val userId = users[token]
            ?: return send(exchange, 401, "application/json", """{"error":"invalid_token"}""".toByteArray())
        val account = ixrivoAccount(userId)
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        synchronized(account) {
            when {
                path == "/users/settings" && method == "GET" -> json(exchange, buildJsonObject {
                    put("user", buildJsonObject { put("name", JsonPrimitive(userId)) })
                    put("account", buildJsonObject { put("id", JsonPrimitive(account.id)) })
                })
                path == "/sync/playback" && method == "GET" -> json(exchange, JsonArray(account.playback.toList()))
                path == "/sync/history" && method == "GET" -> json(exchange, JsonArray(account.history.reversed()))
                path == "/sync/history/remove" && method == "POST" -> {
                    val key = target(Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject)
                    account.history.removeIf { target(it) == key }
                    json(exchange, JsonObject(emptyMap()))
                }
                path.startsWith("/sync/playback/") && method == "DELETE" -> {
                    val id = path.removePrefix("/sync/playback/").toLongOrNull()
                    if (account.playback.removeIf { it["id"]?.jsonPrimitive?.content?.toLongOrNull() == id }) {
                        json(exchange, JsonObject(emptyMap()))
                    } else {
                        send(exchange, 404, "application/json", """{"error":"not_found"}""".toByteArray())
                    }
                }
                path.startsWith("/scrobble/") && method == "POST" -> {
                    val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" }).jsonObject
                    val answer = scrobble(account, path.removePrefix("/scrobble/"), body)
                        ?: return send(exchange, 404, "application/json", """{"error":"not_found"}""".toByteArray())
                    send(exchange, 201, "application/json", answer.toString().toByteArray())
                }
                else -> send(exchange, 404, "application/json", """{"error":"not_found"}""".toByteArray())
            }
        }
    }

    /** The title a scrobble names (its ids) and the episode's season and number. */
    private fun target(item: JsonObject): Triple<JsonElement?, JsonElement?, JsonElement?> {
        val media = (item["movie"] ?: item["anime"] ?: item["show"])?.takeIf { it != JsonNull }?.jsonObject
        val episode = item["episode"]?.takeIf { it != JsonNull }?.jsonObject
        return Triple(media?.get("ids"), episode?.get("season"), episode?.get("number"))
    }

    private fun scrobble(account: IxrivoAccount, action: String, body: JsonObject): JsonObject? {
        val progress = body["progress"]?.jsonPrimitive?.doubleOrNull ?: 0.0
        val key = target(body)
        if (key.first == null) return null
        val existing = account.playback.firstOrNull { target(it) == key }
        val media = body.filterKeys { it in setOf("type", "movie", "show", "anime", "episode") }
        val now = Instant.now().toString()
        val recorded = when (action) {
            "start", "restart" -> "start"
            "pause" -> "pause"
            "stop" -> if (progress >= 80.0) "scrobble" else "pause"
            else -> return null
        }
        // A start records nothing, so it takes a new id only when nothing is paused.
        val id = existing?.get("id")?.jsonPrimitive?.content?.toLongOrNull()
            ?: if (recorded == "start") 0L else account.nextId++
        when (recorded) {
            "pause" -> {
                account.playback.remove(existing)
                account.playback += JsonObject(media + mapOf("id" to JsonPrimitive(id), "progress" to JsonPrimitive(progress), "paused_at" to JsonPrimitive(now)))
            }
            "scrobble" -> {
                account.playback.remove(existing)
                account.history += JsonObject(media + mapOf("id" to JsonPrimitive(id), "progress" to JsonPrimitive(100.0), "watched_at" to JsonPrimitive(now)))
            }
        }
        return JsonObject(media + mapOf("id" to JsonPrimitive(id), "action" to JsonPrimitive(recorded), "progress" to JsonPrimitive(progress)))
    }

    /** Rows filtered the PostgREST way: `user_id=eq.<id>&profile_id=eq.<n>`. */
    private fun selectRows(exchange: HttpExchange, userId: String, table: (Profile) -> List<JsonObject>) {
        val filters = formFields(exchange.requestURI.rawQuery)
        val user = filters["user_id"]?.removePrefix("eq.")
        val profileId = filters["profile_id"]?.removePrefix("eq.")?.toIntOrNull()
        // Row-level security: only the caller's own rows.
        if (user != userId || profileId == null) return json(exchange, JsonArray(emptyList()))
        val rows = table(profile(userId, profileId)).map { row ->
            JsonObject(row + mapOf("user_id" to JsonPrimitive(userId), "profile_id" to JsonPrimitive(profileId)))
        }
        json(exchange, JsonArray(rows))
    }

    private fun rpc(name: String, profile: Profile, params: JsonObject): JsonElement? = synchronized(profile) {
        when (name) {
            "sync_push_addons" -> {
                profile.addons.clear()
                params["p_addons"]?.jsonArray?.forEach { profile.addons += it.jsonObject }
                JsonNull
            }
            "sync_push_plugins" -> {
                profile.plugins.clear()
                params["p_plugins"]?.jsonArray?.forEach { profile.plugins += it.jsonObject }
                JsonNull
            }
            "sync_pull_provider_credentials" -> JsonArray(profile.providerCredentials.map { (provider, fields) ->
                buildJsonObject { put("provider", JsonPrimitive(provider)); put("credential_json", fields) }
            })
            // A seed only fills an account that holds no keys yet; a push replaces the providers it sends.
            "sync_seed_provider_credentials", "sync_push_provider_credentials" -> {
                if (name == "sync_push_provider_credentials" || profile.providerCredentials.isEmpty()) {
                    params["p_credentials"]?.jsonArray?.forEach {
                        profile.providerCredentials[it.jsonObject["provider"]!!.jsonPrimitive.content] = it.jsonObject["credential_json"]!!.jsonObject
                    }
                }
                JsonNull
            }
            "sync_push_collections" -> {
                profile.collectionsJson = params["p_collections_json"]?.jsonPrimitive?.content
                JsonNull
            }
            "sync_pull_collections" -> profile.collectionsJson?.let { Json.parseToJsonElement(it) } ?: JsonArray(emptyList())
            "sync_push_home_catalog_settings" -> {
                profile.homeCatalogSettingsJson = params["p_settings_json"]?.jsonPrimitive?.content
                JsonNull
            }
            "sync_pull_home_catalog_settings" ->
                profile.homeCatalogSettingsJson?.let { buildJsonObject { put("settings_json", JsonPrimitive(it)) } } ?: JsonNull
            "sync_push_profile_settings_blob" -> {
                profile.profileSettingsJson = params["p_settings_json"]?.jsonPrimitive?.content
                JsonNull
            }
            "sync_pull_profile_settings_blob" ->
                profile.profileSettingsJson?.let { buildJsonObject { put("settings_json", JsonPrimitive(it)) } } ?: JsonNull
            "sync_pull_watch_progress" -> JsonArray(profile.watchProgress.toList())
            "sync_get_watch_progress_delta_cursor" -> JsonPrimitive(profile.watchProgress.size)
            "sync_push_library_items" -> {
                params["p_items"]?.jsonArray?.forEach {
                    val item = it.jsonObject
                    val type = item["type"]!!.jsonPrimitive.content
                    val id = item["id"]!!.jsonPrimitive.content
                    profile.library["$type:$id"] = item
                    profile.libraryEvent(type, id, item)
                }
                JsonNull
            }
            "sync_delete_library_items" -> {
                params["p_keys"]?.jsonArray?.forEach {
                    val key = it.jsonPrimitive.content
                    if (profile.library.remove(key) != null) {
                        profile.libraryEvent(key.substringBefore(':'), key.substringAfter(':'), null)
                    }
                }
                JsonNull
            }
            "sync_pull_library" -> JsonArray(profile.library.values.take(params["p_limit"]!!.jsonPrimitive.int))
            "sync_get_library_delta_cursor" -> JsonPrimitive(profile.libraryEvents.size)
            "sync_pull_library_delta" -> {
                val after = params["p_after_event_id"]!!.jsonPrimitive.content.toInt()
                JsonArray(profile.libraryEvents.drop(after).take(params["p_limit"]!!.jsonPrimitive.int))
            }
            else -> null
        }
    }
}
