// Stand-in for the Trakt API on a free loopback port: the device-code sign-in (a code the test or
// user approves with approve() or refuses with deny(); codes last codeLifetimeSeconds), token refresh, the account's settings and totals, watch history (add, remove,
// watched movies and shows), paused playback (list by type, drop by id), scrobbles, last
// activities, and each user's watchlist (also by type and order) and personal lists (create, rename,
// delete, reorder, add and remove titles), answered from the titles it is given and what the client
// has sent. A stop scrobble at 80 % or more is a play, as on Trakt. Setting: System property
// teltavan.trakt.baseUrl (app.trakt.TraktBaseUrl) = baseUrl.
package standin.trakt

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class TraktServer(private val clientId: String, private val titles: List<Title>, private val codeLifetimeSeconds: Int = 600) {
    /** A movie (no episodes) or a show with its episodes as season to episode numbers. */
    data class Title(
        val trakt: Int,
        val title: String,
        val year: Int?,
        val imdb: String? = null,
        val tmdb: Int? = null,
        val episodes: List<Pair<Int, Int>> = emptyList(),
        /** Minutes of the movie, or of each episode. */
        val runtime: Int = 0,
        /** What users wrote on the title, newest first as listed (`{movies|shows}/{id}/comments/{sort}`, no sign-in needed). */
        val comments: List<Comment> = emptyList(),
    ) {
        val isShow: Boolean get() = episodes.isNotEmpty()
    }

    /** A user's comment on a title: a review when long, with the user's rating of the title if they gave one. */
    data class Comment(val id: Long, val username: String, val text: String, val rating: Int? = null, val spoiler: Boolean = false,
        val review: Boolean = false, val likes: Int = 0, val createdAt: String = "2024-01-01T00:00:00.000Z")

    /** One play in the history; season and number are null for a movie. */
    data class Play(val title: Title, val season: Int?, val number: Int?, val watchedAt: String)

    private class DeviceCode(val deviceCode: String, val userCode: String, val expiresAt: Long) {
        var approvedBy: String? = null
        var denied = false
        var used = false
    }

    /** One user's personal list; its titles with when each was added, in order. */
    class UserList(val id: Int, var name: String, var description: String?, var privacy: String) {
        val slug: String get() = name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
        val items = mutableListOf<Pair<Title, String>>()
    }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    private val codes = mutableListOf<DeviceCode>()
    private val tokens = mutableMapOf<String, String>() // access token to username
    private val refreshTokens = mutableMapOf<String, String>()
    val history = mutableListOf<Play>()
    /** A paused movie or episode: its playback id, how far in percent, and when. */
    class Paused(val id: Long, val progress: Double, val pausedAt: String)

    val playback = mutableMapOf<Pair<Title, Pair<Int, Int>?>, Paused>()
    private var nextId = 1L
    private var lastChange = Instant.now().toString()
    // When each part ("watched", "paused", "watchlist", "lists") last changed through the API; a part not changed yet, at the start.
    private val activity = mutableMapOf<String, String>()
    private val watchlists = mutableMapOf<String, MutableList<Pair<Title, String>>>()
    private val lists = mutableMapOf<String, MutableList<UserList>>()
    private var nextListId = 1

    /** The titles on [user]'s watchlist, in order. */
    @Synchronized
    fun watchlist(user: String): List<Title> = watchlists[user].orEmpty().map { it.first }

    /** What the user does on Trakt's site: puts [title] on [user]'s watchlist (once), as the watchlist's last change. */
    @Synchronized
    fun watchlist(user: String, title: Title) {
        val own = watchlists.getOrPut(user) { mutableListOf() }
        if (own.none { it.first == title }) own += title to Instant.now().toString()
        changed("watchlist")
    }

    /** [user]'s personal lists, in their order. */
    @Synchronized
    fun lists(user: String): List<UserList> = lists[user].orEmpty().toList()

    init {
        server.createContext("/") { exchange -> exchange.use { synchronized(this) { handle(it) } } }
    }

    fun start(): TraktServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** What the user does on the activation page: enters [userCode] while signed in as [username]. */
    @Synchronized
    fun approve(userCode: String, username: String): Boolean {
        val code = codes.find { it.userCode == userCode && !it.used } ?: return false
        code.approvedBy = username
        return true
    }

    /** What the user does on the activation page: enters [userCode] and refuses this device. */
    @Synchronized
    fun deny(userCode: String): Boolean {
        val code = codes.find { it.userCode == userCode && !it.used } ?: return false
        code.denied = true
        return true
    }

    /** While set, the comments endpoint answers 503, as Trakt does when it is down. */
    @Volatile var commentsDown = false

    /** Every request's path and query, in order. */
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/')
        requests += path + (exchange.requestURI.rawQuery?.let { "?$it" } ?: "")
        val body = exchange.requestBody.readBytes().decodeToString()
        val json = if (body.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(body).jsonObject
        if (exchange.requestHeaders.getFirst("trakt-api-key").let { it != null && it != clientId }) {
            return send(exchange, 403, null)
        }
        when (path) {
            "oauth/device/code" -> deviceCode(exchange, json)
            "oauth/device/token" -> deviceToken(exchange, json)
            "oauth/token" -> refresh(exchange, json)
            else -> if (Regex("(movies|shows)/[^/]+/comments(/[a-z]+)?").matches(path)) comments(exchange, path) else {
                val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
                    ?: return send(exchange, 401, null)
                authorized(exchange, path, json, user)
            }
        }
    }

    // A title by its Trakt id, IMDb id or slug; the page and limit as asked, Trakt's pagination headers with them.
    private fun comments(exchange: HttpExchange, path: String) {
        if (commentsDown) return send(exchange, 503, null)
        val (kind, id) = path.split('/')
        val title = titles.find { (it.isShow == (kind == "shows")) && (it.trakt.toString() == id || it.imdb == id || slug(it) == id) }
            ?: return send(exchange, 404, null)
        val params = standin.query(exchange)
        val limit = params["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val page = params["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageCount = maxOf(1, (title.comments.size + limit - 1) / limit)
        exchange.responseHeaders.add("X-Pagination-Page", page.toString())
        exchange.responseHeaders.add("X-Pagination-Page-Count", pageCount.toString())
        exchange.responseHeaders.add("X-Pagination-Item-Count", title.comments.size.toString())
        send(exchange, 200, JsonArray(title.comments.drop((page - 1) * limit).take(limit).map { c ->
            buildJsonObject {
                put("id", c.id)
                put("comment", c.text)
                put("spoiler", c.spoiler)
                put("review", c.review)
                put("replies", 0)
                put("likes", c.likes)
                put("created_at", c.createdAt)
                putJsonObject("user_stats") { c.rating?.let { put("rating", it) } }
                putJsonObject("user") { put("username", c.username); putJsonObject("ids") { put("slug", c.username.lowercase()) } }
            }
        }))
    }

    private fun slug(title: Title): String = title.title.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

    private fun deviceCode(exchange: HttpExchange, json: JsonObject) {
        if (json.string("client_id") != clientId) return send(exchange, 401, null)
        val code = DeviceCode(UUID.randomUUID().toString().replace("-", ""), (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString(""), System.currentTimeMillis() + codeLifetimeSeconds * 1000L)
        codes += code
        send(exchange, 200, buildJsonObject {
            put("device_code", code.deviceCode)
            put("user_code", code.userCode)
            put("verification_url", "${baseUrl}activate")
            put("expires_in", codeLifetimeSeconds)
            put("interval", 1)
        })
    }

    // Trakt's codes: 400 pending, 404 unknown, 409 already used, 410 expired, 418 denied.
    private fun deviceToken(exchange: HttpExchange, json: JsonObject) {
        val code = codes.find { it.deviceCode == json.string("code") } ?: return send(exchange, 404, null)
        when {
            code.used -> send(exchange, 409, null)
            System.currentTimeMillis() > code.expiresAt -> send(exchange, 410, null)
            code.denied -> send(exchange, 418, null)
            code.approvedBy == null -> send(exchange, 400, null)
            else -> {
                code.used = true
                send(exchange, 200, issueToken(code.approvedBy!!))
            }
        }
    }

    private fun refresh(exchange: HttpExchange, json: JsonObject) {
        val user = refreshTokens.remove(json.string("refresh_token")) ?: return send(exchange, 401, null)
        tokens.entries.removeAll { it.value == user }
        send(exchange, 200, issueToken(user))
    }

    private fun issueToken(user: String): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        tokens[access] = user
        refreshTokens[refresh] = user
        return buildJsonObject {
            put("access_token", access)
            put("token_type", "bearer")
            put("expires_in", 7_776_000)
            put("refresh_token", refresh)
            put("scope", "public")
            put("created_at", System.currentTimeMillis() / 1000)
        }
    }

    private fun authorized(exchange: HttpExchange, path: String, json: JsonObject, user: String) {
        when {
            path == "users/settings" -> send(exchange, 200, buildJsonObject {
                putJsonObject("user") {
                    put("username", user)
                    putJsonObject("ids") { put("slug", user.lowercase()) }
                }
            })
            path == "sync/history" && exchange.requestMethod == "POST" -> send(exchange, 201, addHistory(json))
            path == "sync/history/remove" -> send(exchange, 200, removeHistory(json))
            path == "sync/watched/movies" -> send(exchange, 200, JsonArray(watched(movies = true)))
            path == "sync/watched/shows" -> send(exchange, 200, JsonArray(watched(movies = false)))
            path.startsWith("sync/playback/") && exchange.requestMethod == "DELETE" -> {
                val id = path.substringAfterLast('/').toLongOrNull()
                val removed = playback.entries.removeAll { it.value.id == id }
                if (removed) changed("paused")
                send(exchange, if (removed) 204 else 404, null)
            }
            // sync/playback lists both; sync/playback/movies or /episodes one kind.
            path == "sync/playback" || path.startsWith("sync/playback/") -> send(exchange, 200, JsonArray(playback.filter { (key, _) ->
                when (path.removePrefix("sync/playback").trim('/')) {
                    "movies" -> key.second == null
                    "episodes" -> key.second != null
                    else -> true
                }
            }.map { (key, paused) ->
                buildJsonObject {
                    put("id", paused.id)
                    put("progress", paused.progress)
                    put("paused_at", paused.pausedAt)
                    put("type", if (key.second == null) "movie" else "episode")
                    if (key.second == null) put("movie", titleJson(key.first)) else {
                        put("show", titleJson(key.first))
                        putJsonObject("episode") { put("season", key.second!!.first); put("number", key.second!!.second) }
                    }
                }
            }))
            path.startsWith("scrobble/") -> scrobble(exchange, path.removePrefix("scrobble/"), json)
            path == "sync/watchlist" && exchange.requestMethod == "GET" ->
                send(exchange, 200, JsonArray(itemsJson(watchlists[user].orEmpty())))
            path == "sync/watchlist" -> send(exchange, 201, addItems(watchlists.getOrPut(user) { mutableListOf() }, json, "watchlist"))
            path == "sync/watchlist/remove" -> send(exchange, 200, removeItems(watchlists.getOrPut(user) { mutableListOf() }, json, "watchlist"))
            // users/{me or slug}/watchlist/{movies or shows}[/{sort}]: the user's own watchlist, one kind.
            path.startsWith("users/") && path.split('/').getOrNull(2) == "watchlist" -> {
                val parts = path.split('/')
                if (parts[1] != "me" && parts[1] != user.lowercase()) return send(exchange, 404, null)
                send(exchange, 200, JsonArray(itemsJson(watchlists[user].orEmpty(), parts.getOrNull(3), parts.getOrNull(4))))
            }
            // users/{me or slug}/stats: totals over the history.
            path.startsWith("users/") && path.split('/').getOrNull(2) == "stats" -> {
                if (path.split('/')[1] !in listOf("me", user.lowercase())) return send(exchange, 404, null)
                val (episodes, movies) = history.partition { it.season != null }
                send(exchange, 200, buildJsonObject {
                    putJsonObject("movies") { put("plays", movies.size); put("watched", movies.map { it.title }.distinct().size); put("minutes", movies.sumOf { it.title.runtime }) }
                    putJsonObject("shows") { put("watched", episodes.map { it.title }.distinct().size) }
                    putJsonObject("episodes") {
                        put("plays", episodes.size)
                        put("watched", episodes.map { Triple(it.title, it.season, it.number) }.distinct().size)
                        put("minutes", episodes.sumOf { it.title.runtime })
                    }
                })
            }
            path.startsWith("users/") -> userLists(exchange, path.split('/'), json, user)
            path == "sync/last_activities" -> send(exchange, 200, buildJsonObject {
                put("all", lastChange)
                putJsonObject("movies") { put("watched_at", changedAt("watched")); put("paused_at", changedAt("paused")); put("watchlisted_at", changedAt("watchlist")) }
                putJsonObject("episodes") { put("watched_at", changedAt("watched")); put("paused_at", changedAt("paused")); put("watchlisted_at", changedAt("watchlist")) }
                putJsonObject("shows") { put("watchlisted_at", changedAt("watchlist")) }
                putJsonObject("lists") { put("updated_at", changedAt("lists")) }
            })
            else -> send(exchange, 404, null)
        }
    }

    /** The titles and episodes a sync body names: movies, shows with seasons, or episodes with their show. */
    private fun targets(json: JsonObject): Pair<List<Pair<Title, Pair<Int, Int>?>>, Int> {
        val found = mutableListOf<Pair<Title, Pair<Int, Int>?>>()
        var notFound = 0
        json["movies"]?.jsonArray?.forEach { item ->
            val movie = find(item.jsonObject, show = false)
            if (movie == null) notFound++ else found += movie to null
        }
        json["shows"]?.jsonArray?.forEach { item ->
            val show = find(item.jsonObject, show = true) ?: run { notFound++; return@forEach }
            val seasons = item.jsonObject["seasons"]?.jsonArray
            if (seasons == null) show.episodes.forEach { found += show to it }
            seasons?.forEach { season ->
                val s = season.jsonObject["number"]!!.jsonPrimitive.int
                val episodes = season.jsonObject["episodes"]?.jsonArray?.map { it.jsonObject["number"]!!.jsonPrimitive.int }
                show.episodes.filter { it.first == s && (episodes == null || it.second in episodes) }.forEach { found += show to it }
            }
        }
        return found to notFound
    }

    private fun addHistory(json: JsonObject): JsonObject {
        val (found, notFound) = targets(json)
        val watchedAt = json["watched_at"]?.jsonPrimitive?.content ?: Instant.now().toString()
        found.forEach { (title, episode) -> history += Play(title, episode?.first, episode?.second, watchedAt) }
        changed("watched")
        return counts("added", found, notFound)
    }

    private fun removeHistory(json: JsonObject): JsonObject {
        val (found, notFound) = targets(json)
        found.forEach { (title, episode) -> history.removeAll { it.title == title && it.season == episode?.first && it.number == episode?.second } }
        changed("watched")
        return counts("deleted", found, notFound)
    }

    private fun counts(key: String, found: List<Pair<Title, Pair<Int, Int>?>>, notFound: Int) = buildJsonObject {
        putJsonObject(key) {
            put("movies", found.count { it.second == null })
            put("episodes", found.count { it.second != null })
        }
        putJsonObject("not_found") { put("count", notFound) }
    }

    private fun watched(movies: Boolean): List<JsonElement> =
        history.filter { it.title.isShow != movies }.groupBy { it.title }.map { (title, plays) ->
            buildJsonObject {
                put("plays", plays.size)
                put("last_watched_at", plays.maxOf { it.watchedAt })
                put(if (movies) "movie" else "show", titleJson(title))
                if (!movies) put("seasons", JsonArray(plays.groupBy { it.season!! }.toSortedMap().map { (season, eps) ->
                    buildJsonObject {
                        put("number", season)
                        put("episodes", JsonArray(eps.groupBy { it.number!! }.toSortedMap().map { (number, p) ->
                            buildJsonObject { put("number", number); put("plays", p.size); put("last_watched_at", p.maxOf { it.watchedAt }) }
                        }))
                    }
                }))
            }
        }

    // start and pause keep the position; a stop at 80 % or more is a play and clears it.
    private fun scrobble(exchange: HttpExchange, action: String, json: JsonObject) {
        val progress = json["progress"]?.jsonPrimitive?.content?.toDoubleOrNull() ?: return send(exchange, 400, null)
        val key: Pair<Title, Pair<Int, Int>?> = json["movie"]?.let { m -> find(m.jsonObject, show = false)?.let { it to null } }
            ?: json["show"]?.let { s ->
                val episode = json["episode"]?.jsonObject ?: return@let null
                val season = episode["season"]?.jsonPrimitive?.intOrNull ?: return@let null
                val number = episode["number"]?.jsonPrimitive?.intOrNull ?: return@let null
                find(s.jsonObject, show = true)?.takeIf { (season to number) in it.episodes }?.let { it to (season to number) }
            }
            ?: return send(exchange, 404, null)
        when (action) {
            "start", "pause" -> pause(key, progress)
            "stop" -> if (progress >= 80.0) {
                playback.remove(key)
                history += Play(key.first, key.second?.first, key.second?.second, Instant.now().toString())
            } else {
                pause(key, progress)
            }
            else -> return send(exchange, 404, null)
        }
        if (action == "stop" && progress >= 80.0) changed("paused", "watched") else changed("paused")
        send(exchange, 201, buildJsonObject { put("action", if (action == "stop" && progress >= 80.0) "scrobble" else action); put("progress", progress) })
    }

    // A title keeps its playback id while it stays paused.
    private fun pause(key: Pair<Title, Pair<Int, Int>?>, progress: Double) {
        playback[key] = Paused(playback[key]?.id ?: nextId++, progress, Instant.now().toString())
    }

    // users/{me or slug}/lists[/reorder | /{id or slug}[/items[/remove]]]; only the user's own lists.
    private fun userLists(exchange: HttpExchange, parts: List<String>, json: JsonObject, user: String) {
        if (parts.getOrNull(2) != "lists" || (parts[1] != "me" && parts[1] != user.lowercase())) return send(exchange, 404, null)
        val own = lists.getOrPut(user) { mutableListOf() }
        val method = exchange.requestMethod
        if (parts.size == 3) return when (method) {
            "GET" -> send(exchange, 200, JsonArray(own.map(::listJson)))
            "POST" -> {
                val name = json.string("name")?.takeIf { it.isNotBlank() } ?: return send(exchange, 422, null)
                val list = UserList(nextListId++, name, json.string("description"), json.string("privacy") ?: "private")
                own += list
                changed("lists")
                send(exchange, 201, listJson(list))
            }
            else -> send(exchange, 405, null)
        }
        if (parts.size == 4 && parts[3] == "reorder" && method == "POST") {
            val rank = json["rank"]?.jsonArray?.mapNotNull { it.jsonPrimitive.intOrNull } ?: return send(exchange, 400, null)
            val (ranked, rest) = own.partition { it.id in rank }
            own.clear()
            own += ranked.sortedBy { rank.indexOf(it.id) } + rest
            changed("lists")
            return send(exchange, 200, buildJsonObject {
                put("updated", ranked.size)
                put("skipped_ids", JsonArray(rank.filter { id -> ranked.none { it.id == id } }.map { JsonPrimitive(it) }))
            })
        }
        val list = own.find { it.id.toString() == parts[3] || it.slug == parts[3] } ?: return send(exchange, 404, null)
        val tail = parts.drop(4).joinToString("/")
        when {
            tail == "" && method == "GET" -> send(exchange, 200, listJson(list))
            tail == "" && method == "PUT" -> {
                json.string("name")?.takeIf { it.isNotBlank() }?.let { list.name = it }
                if ("description" in json) list.description = json.string("description")
                json.string("privacy")?.let { list.privacy = it }
                changed("lists")
                send(exchange, 200, listJson(list))
            }
            tail == "" && method == "DELETE" -> {
                own.remove(list)
                changed("lists")
                send(exchange, 204, null)
            }
            tail == "items" && method == "GET" -> send(exchange, 200, JsonArray(itemsJson(list.items)))
            tail == "items" && method == "POST" -> send(exchange, 201, addItems(list.items, json, "lists"))
            tail == "items/remove" && method == "POST" -> send(exchange, 200, removeItems(list.items, json, "lists"))
            else -> send(exchange, 404, null)
        }
    }

    private fun listJson(list: UserList) = buildJsonObject {
        put("name", list.name)
        put("description", list.description)
        put("privacy", list.privacy)
        put("item_count", list.items.size)
        put("sort_by", "rank")
        put("sort_how", "asc")
        putJsonObject("ids") { put("trakt", list.id); put("slug", list.slug) }
    }

    // Rank is the place in the whole list; [type] keeps one kind ("movies", "shows"), [sort] "added"
    // puts the newest first and "title" orders by name.
    private fun itemsJson(items: List<Pair<Title, String>>, type: String? = null, sort: String? = null): List<JsonElement> {
        val kept = items.withIndex().filter { type == null || (type == "shows") == it.value.first.isShow }
        val sorted = when (sort) {
            "added" -> kept.sortedByDescending { it.value.second }
            "title" -> kept.sortedBy { it.value.first.title }
            else -> kept
        }
        return sorted.map { (index, item) ->
            val (title, listedAt) = item
            buildJsonObject {
                put("rank", index + 1)
                put("listed_at", listedAt)
                put("type", if (title.isShow) "show" else "movie")
                put(if (title.isShow) "show" else "movie", titleJson(title))
            }
        }
    }

    // A title already there counts as existing; one not in the catalogue comes back under not_found.
    private fun addItems(items: MutableList<Pair<Title, String>>, json: JsonObject, part: String): JsonObject {
        val added = mutableMapOf("movies" to 0, "shows" to 0)
        val existing = mutableMapOf("movies" to 0, "shows" to 0)
        val notFound = mutableMapOf<String, List<JsonElement>>()
        for (kind in listOf("movies", "shows")) {
            json[kind]?.jsonArray?.forEach { item ->
                val title = find(item.jsonObject, show = kind == "shows")
                when {
                    title == null -> notFound[kind] = notFound[kind].orEmpty() + item
                    items.any { it.first == title } -> existing[kind] = existing[kind]!! + 1
                    else -> {
                        items += title to Instant.now().toString()
                        added[kind] = added[kind]!! + 1
                    }
                }
            }
        }
        changed(part)
        return buildJsonObject {
            putJsonObject("added") { added.forEach { (k, v) -> put(k, v) } }
            putJsonObject("existing") { existing.forEach { (k, v) -> put(k, v) } }
            putJsonObject("not_found") { for (kind in listOf("movies", "shows")) put(kind, JsonArray(notFound[kind].orEmpty())) }
        }
    }

    private fun removeItems(items: MutableList<Pair<Title, String>>, json: JsonObject, part: String): JsonObject {
        val deleted = mutableMapOf("movies" to 0, "shows" to 0)
        val notFound = mutableMapOf<String, List<JsonElement>>()
        for (kind in listOf("movies", "shows")) {
            json[kind]?.jsonArray?.forEach { item ->
                val title = find(item.jsonObject, show = kind == "shows")
                if (title != null && items.removeAll { it.first == title }) deleted[kind] = deleted[kind]!! + 1
                else notFound[kind] = notFound[kind].orEmpty() + item
            }
        }
        changed(part)
        return buildJsonObject {
            putJsonObject("deleted") { deleted.forEach { (k, v) -> put(k, v) } }
            putJsonObject("not_found") { for (kind in listOf("movies", "shows")) put(kind, JsonArray(notFound[kind].orEmpty())) }
        }
    }

    private fun find(item: JsonObject, show: Boolean): Title? {
        val ids = item["ids"]?.jsonObject ?: return null
        return titles.filter { it.isShow == show }.find { t ->
            ids["trakt"]?.jsonPrimitive?.intOrNull == t.trakt ||
                (t.imdb != null && ids["imdb"]?.jsonPrimitive?.content == t.imdb) ||
                (t.tmdb != null && ids["tmdb"]?.jsonPrimitive?.intOrNull == t.tmdb)
        }
    }

    private fun titleJson(title: Title) = buildJsonObject {
        put("title", title.title)
        title.year?.let { put("year", it) }
        putJsonObject("ids") {
            put("trakt", title.trakt)
            title.imdb?.let { put("imdb", it) }
            title.tmdb?.let { put("tmdb", it) }
        }
    }

    private fun changed(vararg parts: String) {
        lastChange = Instant.now().toString()
        parts.forEach { activity[it] = lastChange }
    }

    private fun changedAt(part: String): String = activity[part] ?: startedAt

    private val startedAt = lastChange

    private fun JsonObject.string(key: String): String? = this[key]?.jsonPrimitive?.content

    private fun send(exchange: HttpExchange, code: Int, body: JsonElement?) {
        val bytes = body?.toString()?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}
