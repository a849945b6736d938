// Stand-in for the anime sites that com.teltavan.tv.core.anime.scraper.AnimeScraperService's readers
// ask, each at /<site>/ in its own form (JSON APIs, search pages, embed and watch pages), built from
// the shows it is given: a site carries a show when the show names it, dub only when the show has
// one, and every stream is a short generated WAV under /media/. A site in [down] answers 500 to
// everything. Loopback only. Point the app at it with System property
// AnimeScraperService.BASE_URL_PROPERTY = baseUrl.
package standin.animesites

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.addJsonObject
import standin.audio.Wav
import standin.json
import standin.query
import standin.send

class AnimeSitesServer(private val shows: List<Show>, private val down: Set<String> = emptySet()) {
    data class Show(
        val anilistId: Int,
        val title: String,
        val episodes: Int,
        val dub: Boolean = false,
        val adult: Boolean = false,
        val sites: Set<String> = SITES,
    )

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): AnimeSitesServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val segments = exchange.requestURI.path.trim('/').split('/')
        val site = segments.first()
        val rest = segments.drop(1)
        val q = query(exchange)
        when {
            site == "media" -> media(exchange, rest)
            site in down -> send(exchange, 500, "text/plain", "down".toByteArray())
            site !in SITES -> notFound(exchange)
            else -> (answer(site, rest, q) ?: return notFound(exchange)).let { (type, body) ->
                send(exchange, 200, type, body.toByteArray())
            }
        }
    }

    /** The page or JSON a site answers for [path]; null for a 404. */
    private fun answer(site: String, path: List<String>, q: Map<String, String>): Pair<String, String>? {
        fun carried(id: Int) = shows.firstOrNull { it.anilistId == id && site in it.sites }
        fun found(text: String?) = shows.filter { s -> site in s.sites && text != null &&
            (s.title.contains(text, true) || text.contains(s.title, true)) && (site == "hentaini") == s.adult }
        fun cats(show: Show, cat: String?) = listOf("sub", "dub").filter { (it != "dub" || show.dub) && (cat == null || it == cat) }
        fun stream(show: Show, ep: Int, cat: String, variant: String = "") =
            "$baseUrl/media/$site/${show.anilistId}/$ep/$cat$variant.wav"
        fun episode(show: Show?, ep: Int?) = show?.takeIf { ep != null && ep in 1..it.episodes }
        val html = "text/html"
        val jsonType = "application/json"
        return when (site) {
            "luna" -> if (path == listOf("api", "sources")) {
                val show = episode(q["anilistId"]?.toIntOrNull()?.let(::carried), q["episode"]?.toIntOrNull())
                jsonType to buildJsonObject {
                    putJsonArray("sources") {
                        show?.let { s -> cats(s, q["type"]).forEach { addJsonObject { put("file", stream(s, q["episode"]!!.toInt(), it)); put("label", "1080p") } } }
                    }
                }.toString()
            } else null
            "tryembed" -> path.takeIf { it.size == 4 && it[0] == "embed" }?.let { p ->
                val show = episode(p[1].toIntOrNull()?.let(::carried), p[2].toIntOrNull())?.takeIf { p[3] in cats(it, null) } ?: return null
                html to "<html><body><video>" + listOf("720p", "360p").joinToString("") {
                    "<source src=\"${stream(show, p[2].toInt(), p[3], "-$it")}\" data-quality=\"$it\">"
                } + "</video></body></html>"
            }
            "megaplay" -> path.takeIf { it.size == 5 && it[0] == "stream" }?.let { p ->
                val show = episode(p[2].toIntOrNull()?.let(::carried), p[3].toIntOrNull())?.takeIf { p[4] in cats(it, null) }
                html to "<html><body>" + (show?.let { "<div id=\"megaplay-player\" data-src=\"${stream(it, p[3].toInt(), p[4])}\"></div>" }
                    ?: "<p>Video not available</p>") + "</body></html>"
            }
            "recloud" -> path.takeIf { it.size == 3 && it[0] == "e" }?.let { p ->
                val show = episode(p[1].toIntOrNull()?.let(::carried), p[2].toIntOrNull())?.takeIf { (q["lang"] ?: "sub") in cats(it, null) }
                jsonType to buildJsonObject {
                    if (show != null) put("file", stream(show, p[2].toInt(), q["lang"] ?: "sub")) else put("error", "not found")
                }.toString()
            }
            "dulo" -> path.takeIf { it.size == 3 && it[0] == "api" }?.let { p ->
                val show = episode(p[1].toIntOrNull()?.let(::carried), p[2].toIntOrNull())
                jsonType to buildJsonArray {
                    show?.let { s -> cats(s, null).forEach { addJsonObject { put("url", stream(s, p[2].toInt(), it)); put("lang", it) } } }
                }.toString()
            }
            "anidb" -> when {
                path == listOf("search") -> html to found(q["q"]).joinToString("", "<html><body>", "</body></html>") {
                    "<a class=\"result\" href=\"/anidb/title/${it.anilistId}\">${it.title}</a>"
                }
                path.size == 3 && path[0] == "title" -> {
                    val show = episode(path[1].toIntOrNull()?.let(::carried), path[2].removePrefix("ep-").toIntOrNull())
                        ?.takeIf { (q["type"] ?: "sub") in cats(it, null) } ?: return null
                    html to "<html><body><video id=\"player\" src=\"${stream(show, path[2].removePrefix("ep-").toInt(), q["type"] ?: "sub")}\"></video></body></html>"
                }
                else -> null
            }
            "anineko" -> when {
                path == listOf("api", "search") -> jsonType to buildJsonArray {
                    found(q["keyword"]).forEach { addJsonObject { put("slug", slug(it)); put("title", it.title) } }
                }.toString()
                path.size == 3 && path[0] == "watch" -> {
                    val show = episode(shows.firstOrNull { slug(it) == path[1] && site in it.sites }, path[2].toIntOrNull())
                        ?.takeIf { (q["cat"] ?: "sub") in cats(it, null) } ?: return null
                    val cat = q["cat"] ?: "sub"
                    html to "<html><body><ul class=\"servers\">" + listOf("Vidstream", "Mirror").joinToString("") {
                        "<li data-video=\"${stream(show, path[2].toInt(), cat, "-" + it.lowercase())}\">$it</li>"
                    } + "</ul></body></html>"
                }
                else -> null
            }
            "anihq" -> when {
                path == listOf("browse") -> html to found(q["search"]).joinToString("", "<html><body>", "</body></html>") {
                    "<div class=\"card\"><a href=\"/anihq/anime/${it.anilistId}\"><h3>${it.title}</h3></a></div>"
                }
                path.size == 3 && path[0] == "anime" && path[2] == "episodes" -> {
                    val show = path[1].toIntOrNull()?.let(::carried) ?: return null
                    jsonType to buildJsonArray { (1..show.episodes).forEach { n -> addJsonObject { put("number", n); put("id", "${show.anilistId}-$n") } } }.toString()
                }
                path.size == 3 && path[0] == "episode" && path[2] == "sources" -> {
                    val (id, n) = path[1].split('-').map { it.toIntOrNull() }.let { it.getOrNull(0) to it.getOrNull(1) }
                    val show = episode(id?.let(::carried), n)
                    jsonType to buildJsonObject {
                        putJsonArray("streams") {
                            show?.let { s -> cats(s, q["lang"]).forEach { addJsonObject { put("url", stream(s, n!!, it)); put("quality", "1080p") } } }
                        }
                    }.toString()
                }
                else -> null
            }
            "hentaini" -> when {
                path.size == 2 && path[0] == "search" -> html to found(path[1]).joinToString("", "<html><body>", "</body></html>") {
                    "<a class=\"hentai\" href=\"/hentaini/h/${it.anilistId}\">${it.title}</a>"
                }
                path.size == 3 && path[0] == "h" -> {
                    val show = episode(path[1].toIntOrNull()?.let(::carried), path[2].toIntOrNull()) ?: return null
                    html to "<html><body><video><source src=\"${stream(show, path[2].toInt(), "sub")}\"></video></body></html>"
                }
                else -> null
            }
            "123anime" -> when {
                path == listOf("search") -> html to found(q["keyword"]).joinToString("", "<html><body><div class=\"film-list\">", "</div></body></html>") {
                    "<a class=\"name\" href=\"/123anime/anime/${it.anilistId}\">${it.title}</a>"
                }
                path.size == 4 && path[0] == "anime" && path[2] == "episode" -> {
                    val show = episode(path[1].toIntOrNull()?.let(::carried), path[3].toIntOrNull()) ?: return null
                    html to "<html><body><div id=\"player\"><div data-stream=\"${stream(show, path[3].toInt(), "sub")}\"></div></div></body></html>"
                }
                else -> null
            }
            else -> null
        }
    }

    /** /media/<site>/<id>/<episode>/<cat>[-variant].wav: two seconds of tone; HEAD answers the status alone. */
    private fun media(exchange: HttpExchange, path: List<String>) {
        val show = path.getOrNull(1)?.toIntOrNull()?.let { id -> shows.firstOrNull { it.anilistId == id } }
        val ep = path.getOrNull(2)?.toIntOrNull()
        if (path.size != 4 || show == null || ep == null || ep !in 1..show.episodes || path[0] !in show.sites) return notFound(exchange)
        exchange.responseHeaders.add("Content-Type", "audio/wav")
        if (exchange.requestMethod == "HEAD") {
            exchange.sendResponseHeaders(200, -1)
            return
        }
        val body = Wav.tone(2.0, 220.0 + ep * 20)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun notFound(exchange: HttpExchange) = send(exchange, 404, "text/plain", "not found".toByteArray())

    private fun slug(show: Show) = show.title.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

    companion object {
        val SITES = setOf("luna", "tryembed", "megaplay", "recloud", "dulo", "anidb", "anineko", "anihq", "hentaini", "123anime")
    }
}
