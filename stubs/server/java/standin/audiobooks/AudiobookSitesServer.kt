// Stand-in for the audiobook sites that app.shelves.AudiobookScraper reads: for each site of the
// catalogue it serves the search page ("/<host>/?s=") and a book page per book in the site's own
// page form (WordPress posts for the blogs, AudiobookBay's post list), one short generated
// WAV per chapter and a plain one-colour PNG cover per book (under the .jpg name the pages give).
// Loopback only. Point the app at it with System property AudiobookDatabase.BASE_URL_PROPERTY =
// baseUrl; "https://<host>/<path>" is then asked as "<baseUrl>/<host>/<path>".
package standin.audiobooks

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import standin.audio.Wav
import standin.manga.Png
import standin.send

class AudiobookSitesServer(private val books: List<Book>) {
    /** [host] is the site's host name, e.g. "goldenaudiobooks.com" or "audiobookbay.lu". */
    data class Book(
        val host: String,
        val slug: String,
        val title: String,
        val author: String,
        val tags: List<String>,
        val chapters: List<String>,
        val chapterSeconds: Double = 2.0,
    )

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): AudiobookSitesServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.trim('/').split('/')
        val host = parts[0]
        val onSite = books.filter { it.host == host }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&')
            .firstOrNull { it.startsWith("s=") }?.let { URLDecoder.decode(it.removePrefix("s="), "UTF-8") }
        when {
            parts.size == 1 && query != null -> {
                val words = query.lowercase().split(' ').filter { it.isNotBlank() }
                // Like a blog's search: every word must appear in the post.
                val hits = onSite.filter { b ->
                    val text = (listOf(b.title, b.author) + b.tags).joinToString(" ").lowercase()
                    words.all { it in text }
                }
                html(exchange, if (host.startsWith("audiobookbay")) bayResults(host, hits) else blogResults(host, hits))
            }
            parts.size == 2 -> {
                val book = onSite.find { it.slug == parts[1] } ?: return notFound(exchange)
                html(exchange, bookPage(book))
            }
            parts.size == 3 && parts[1] == "cover" -> {
                val index = books.indexOfFirst { it.host == host && "${it.slug}.jpg" == parts[2] }
                if (index < 0) return notFound(exchange)
                send(exchange, 200, "image/png", Png.solid(120, 180, 0x705030 + index * 0x102818 % 0x808080))
            }
            parts.size == 4 && parts[1] == "audio" -> {
                val book = onSite.find { it.slug == parts[2] } ?: return notFound(exchange)
                val n = parts[3].substringBefore('-').toIntOrNull() ?: return notFound(exchange)
                if (n !in 1..book.chapters.size) return notFound(exchange)
                send(exchange, 200, "audio/wav", Wav.tone(book.chapterSeconds, hz = 220.0 + 40 * n))
            }
            else -> notFound(exchange)
        }
    }

    private fun pageUrl(b: Book) = "$baseUrl/${b.host}/${b.slug}/"

    private fun blogResults(host: String, hits: List<Book>) = page(host, hits.joinToString("\n") { b ->
        """<article class="post type-post"><a class="post-thumbnail" href="${pageUrl(b)}"><img src="$baseUrl/${b.host}/cover/${b.slug}.jpg" alt=""></a>
<header class="entry-header"><h2 class="entry-title"><a href="${pageUrl(b)}" rel="bookmark">${esc(b.author)} - ${esc(b.title)} Audiobook</a></h2></header></article>"""
    })

    private fun bayResults(host: String, hits: List<Book>) = page(host, hits.joinToString("\n") { b ->
        """<div class="post"><div class="postTitle"><h2><a href="/${b.host}/${b.slug}/" rel="bookmark">${esc(b.title)} - ${esc(b.author)}</a></h2></div>
<div class="postContent"><div class="center"><p><a href="/${b.host}/${b.slug}/"><img src="/${b.host}/cover/${b.slug}.jpg"></a></p></div></div></div>"""
    })

    private fun bookPage(b: Book) = page(b.host, """<article class="post"><h1 class="entry-title">${esc(b.author)} - ${esc(b.title)} Audiobook</h1>
<div class="entry-content">""" + b.chapters.withIndex().joinToString("\n") { (i, name) ->
        val src = "$baseUrl/${b.host}/audio/${b.slug}/%02d-%s.wav".format(i + 1, name.replace(' ', '-'))
        """<audio class="wp-audio-shortcode" preload="none" controls="controls"><source type="audio/wav" src="$src?_=${i + 1}" /><a href="$src">$src</a></audio>"""
    } + "</div></article>")

    private fun page(host: String, body: String) =
        "<!DOCTYPE html><html><head><title>$host</title></head><body>\n$body\n</body></html>"

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun html(exchange: HttpExchange, body: String) =
        send(exchange, 200, "text/html; charset=UTF-8", body.toByteArray())

    private fun notFound(exchange: HttpExchange) = send(exchange, 404, "text/html", "<h1>Not Found</h1>".toByteArray())
}
