// Stand-in for the manga source that app.backgroundtasks.ChapterInfo calls (shelves by genre,
// search, a title's detail and chapters, a chapter's pages), answering from the catalogue it is
// given; covers and pages are plain PNGs made in code. Loopback only. Point the app at it with
// System property ChapterInfo.BASE_URL_PROPERTY = baseUrl.
package standin.manga

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.json
import standin.png
import standin.query
import standin.send

class MangaSourceServer(private val titles: List<Title>) {
    data class Chapter(val id: String, val title: String, val number: Double, val pages: Int)
    data class Title(
        val id: String,
        val title: String,
        val author: String,
        val description: String,
        val genres: List<String>,
        val chapters: List<Chapter>,
    )

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): MangaSourceServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimEnd('/').split('/').drop(1).map { URLDecoder.decode(it, "UTF-8") }
        val query = query(exchange)
        when {
            path == listOf("manga") -> {
                // The catalogue's order stands for popularity; a genre narrows it.
                val genre = query["genre"]
                json(exchange, JsonArray(titles.filter { genre == null || it.genres.any { g -> g.equals(genre, true) } }.map { mangaJson(it) }))
            }
            path == listOf("manga", "search") -> {
                val q = query["q"].orEmpty().trim().lowercase()
                json(exchange, JsonArray(titles.filter { q.isNotEmpty() && it.title.lowercase().contains(q) }.map { mangaJson(it) }))
            }
            path.size == 2 && path[0] == "manga" -> {
                val title = titles.find { it.id == path[1] } ?: return notFound(exchange)
                json(exchange, mangaJson(title))
            }
            path.size == 3 && path[0] == "manga" && path[2] == "chapters" -> {
                val title = titles.find { it.id == path[1] } ?: return notFound(exchange)
                json(exchange, JsonArray(title.chapters.map { c ->
                    buildJsonObject { put("id", c.id); put("title", c.title); put("position", c.number) }
                }))
            }
            path.size == 3 && path[0] == "chapter" && path[2] == "pages" -> {
                val chapter = chapter(path[1]) ?: return notFound(exchange)
                json(exchange, JsonArray((1..chapter.pages).map { JsonPrimitive("$baseUrl/page/${chapter.id}/$it.png") }))
            }
            path.size == 3 && path[0] == "page" -> {
                val chapter = chapter(path[1]) ?: return notFound(exchange)
                val n = path[2].removeSuffix(".png").toIntOrNull()
                if (n == null || n !in 1..chapter.pages) return notFound(exchange)
                png(exchange, Png.solid(120, 180, 0x202020 + n * 0x101010 % 0xC0C0C0))
            }
            path.size == 2 && path[0] == "cover" -> {
                val index = titles.indexOfFirst { "${it.id}.png" == path[1] }
                if (index < 0) return notFound(exchange)
                png(exchange, Png.solid(120, 180, 0x3060A0 + index * 0x203010))
            }
            else -> notFound(exchange)
        }
    }

    private fun chapter(id: String) = titles.flatMap { it.chapters }.find { it.id == id }

    private fun mangaJson(t: Title) = buildJsonObject {
        put("id", t.id)
        put("title", t.title)
        put("coverUrl", "$baseUrl/cover/${t.id}.png")
        put("description", t.description)
        put("author", t.author)
        put("status", "Ongoing")
        put("genres", JsonArray(t.genres.map { JsonPrimitive(it) }))
    }

    private fun notFound(exchange: HttpExchange) = send(exchange, 404, "text/plain", "not found".toByteArray())
}
