// Stand-in for the discussion feed that app.iptv.reddit reads (tests and the start command only):
// the installed-client sign-in (POST /www.reddit.com/api/v1/access_token, Basic auth with the client
// id it is given, a fresh token per grant), the signed-in listing of a community's new posts
// (/oauth.reddit.com/r/<name>/new, Bearer token, limit and after paging, newest first) and the same
// posts as an Atom feed (/www.reddit.com/r/<name>/new/.rss, no sign-in), from the posts it is given.
// Loopback, free port. Point the app at it with System property RedditAuth.BASE_URL_PROPERTY =
// baseUrl ("https://host/path" is then asked as "<baseUrl>/host/path") and CLIENT_ID_PROPERTY.
package standin.feed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import standin.formFields
import standin.json
import standin.query
import standin.send

class FeedServer(private val clientId: String, private val posts: List<Post>) {
    /** One post of a community; later posts in the list are newer. */
    data class Post(val community: String, val title: String, val text: String)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** Grants so far, so a test sees whether the app signed in or reused its token. */
    val grants: Int get() = tokens.size

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): FeedServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            path == "/www.reddit.com/api/v1/access_token" -> grant(exchange)
            path.startsWith("/oauth.reddit.com/r/") && path.endsWith("/new") -> {
                val bearer = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
                if (bearer !in tokens) return send(exchange, 401, "application/json", """{"message":"Unauthorized","error":401}""".toByteArray())
                listing(exchange, path.removePrefix("/oauth.reddit.com/r/").removeSuffix("/new"))
            }
            path.startsWith("/www.reddit.com/r/") && path.endsWith("/new/.rss") ->
                atom(exchange, path.removePrefix("/www.reddit.com/r/").removeSuffix("/new/.rss"))
            else -> send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun grant(exchange: HttpExchange) {
        val basic = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Basic ")
        val id = runCatching { String(Base64.getDecoder().decode(basic)).substringBefore(':') }.getOrNull()
        val form = formFields(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        if (exchange.requestMethod != "POST" || id != clientId) {
            return send(exchange, 401, "application/json", """{"message":"Unauthorized","error":401}""".toByteArray())
        }
        if (form["grant_type"] != "https://oauth.reddit.com/grants/installed_client" || form["device_id"].isNullOrEmpty()) {
            return send(exchange, 400, "application/json", """{"error":"unsupported_grant_type"}""".toByteArray())
        }
        val token = UUID.randomUUID().toString()
        tokens += token
        json(exchange, buildJsonObject {
            put("access_token", token)
            put("token_type", "bearer")
            put("expires_in", 86400)
            put("scope", "*")
        })
    }

    // The community's posts, newest first, each named t3_<its index>.
    private fun newest(community: String) =
        posts.withIndex().filter { it.value.community.equals(community, ignoreCase = true) }.reversed()

    private fun listing(exchange: HttpExchange, community: String) {
        val q = query(exchange)
        val all = newest(community)
        val start = q["after"]?.let { after -> all.indexOfFirst { "t3_${it.index}" == after } + 1 } ?: 0
        val limit = q["limit"]?.toIntOrNull()?.coerceIn(1, 100) ?: 25
        val page = all.drop(start).take(limit)
        val more = start + page.size < all.size
        json(exchange, buildJsonObject {
            put("kind", "Listing")
            putJsonObject("data") {
                put("after", if (more) JsonPrimitive("t3_${page.last().index}") else JsonNull)
                put("children", buildJsonArray {
                    for ((i, p) in page) add(buildJsonObject {
                        put("kind", "t3")
                        putJsonObject("data") {
                            put("name", "t3_$i")
                            put("subreddit", p.community)
                            put("title", p.title)
                            put("selftext", p.text)
                            put("url", "https://www.reddit.com/r/${p.community}/comments/$i/")
                        }
                    })
                })
            }
        })
    }

    private fun atom(exchange: HttpExchange, community: String) {
        val limit = query(exchange)["limit"]?.toIntOrNull() ?: 25
        val entries = newest(community).take(limit).joinToString("") { (i, p) ->
            "<entry><id>t3_$i</id><title>${escape(p.title)}</title>" +
                "<content type=\"html\">${escape(escape(p.text))}</content></entry>"
        }
        val body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><feed xmlns=\"http://www.w3.org/2005/Atom\">" +
            "<title>${escape(community)}</title>$entries</feed>"
        send(exchange, 200, "application/atom+xml; charset=UTF-8", body.toByteArray())
    }

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
