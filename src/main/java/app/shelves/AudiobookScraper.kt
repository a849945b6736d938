package app.shelves

import app.audiobook.Audiobook
import app.audiobook.AudiobookChapter
import app.audiobook.AudiobookRow
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.jsoup.Jsoup

/**
 * Finds audiobooks on the sites SiteSearch names and reads a book page's chapters. The sites are
 * WordPress blogs: a search page lists posts, a book's post holds one audio player per chapter.
 */
class AudiobookScraper(val database: AudiobookDatabase) {

    suspend fun fetch(url: String): String = database.fetch(url)

    suspend fun searchBay(query: String): List<Audiobook> = database.search(query)

    /** Every blog site at once; a title found on several keeps its first hit. */
    suspend fun searchMain(query: String): List<Audiobook> = coroutineScope {
        val search = SiteSearch(this@AudiobookScraper, query)
        BLOG_SITES.map { site -> async { search.search(site) } }.awaitAll()
            .flatten()
            .distinctBy { it.title.lowercase().trim() }
    }

    suspend fun search(query: String): List<Audiobook> = searchMain(query)

    /** The home shelves, in order; shelves that found nothing are left out. */
    suspend fun fetchFeedRows(): List<AudiobookRow> = coroutineScope {
        val shelves = ShelfLoader(this@AudiobookScraper)
        listOf(
            async { shelves.bestseller() },
            async { shelves.fantasy() },
            async { shelves.mystery() },
            async { shelves.highlights() },
        ).awaitAll().filterNotNull()
    }

    /** One chapter per audio player on the book page, titled after its file. */
    suspend fun genericChapters(url: String): List<AudiobookChapter> {
        val doc = Jsoup.parse(fetch(url), AudiobookDatabase.redirect(url))
        return doc.select("audio source[src], audio[src]")
            .map { it.absUrl("src").substringBefore("?_=") }
            .filter { it.isNotEmpty() }
            .distinct()
            .map { src ->
                val name = src.substringBefore('?').substringAfterLast('/').substringBeforeLast('.')
                AudiobookChapter(title = java.net.URLDecoder.decode(name, "UTF-8").replace('-', ' ').replace('_', ' '), url = src)
            }
    }

    companion object {
        /** SiteSearch codes of the blog sites (5 is AudiobookBay). */
        private val BLOG_SITES = listOf(0, 1, 2, 3, 4, 6)

        /** Posts of a search page as books of [siteKey]; [tag] keeps ids of different sites apart. */
        fun scrape(html: String, siteKey: String, tag: String): List<Audiobook> =
            Jsoup.parse(html).select("article").mapNotNull { post ->
                val link = post.selectFirst(".entry-title a") ?: return@mapNotNull null
                val pageUrl = link.attr("href")
                val slug = pageUrl.trimEnd('/').substringAfterLast('/')
                val (title, author) = AudiobookDatabase.splitTitle(link.text(), authorFirst = true)
                Audiobook(
                    uuid = "$tag:$slug",
                    audioBookId = slug,
                    dynamicSlugId = slug,
                    title = title,
                    author = author,
                    coverImage = post.selectFirst("img")?.attr("src").orEmpty(),
                    source = siteKey,
                    pageUrl = pageUrl,
                )
            }
    }
}
