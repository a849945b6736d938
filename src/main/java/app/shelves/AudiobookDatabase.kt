package app.shelves

import app.audiobook.Audiobook
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup

/**
 * AudiobookBay's catalogue, read from its search pages. Also the one place the audiobook sites
 * are fetched from: when the system property [BASE_URL_PROPERTY] is set, "https://host/path"
 * is fetched as "<base>/host/path" instead, so a local stand-in can serve every site.
 */
class AudiobookDatabase(private val client: OkHttpClient = OkHttpClient()) {

    suspend fun fetch(url: String): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(redirect(url)).header("User-Agent", USER_AGENT).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code} for $url")
            response.body?.string().orEmpty()
        }
    }

    /** Books on the search page for [query]; title and author come from "Title - Author". */
    suspend fun search(query: String): List<Audiobook> {
        val url = "$BAY_URL/?s=" + URLEncoder.encode(query, "UTF-8")
        val doc = Jsoup.parse(fetch(url), redirect(url))
        return doc.select("div.post").mapNotNull { post ->
            val link = post.selectFirst("div.postTitle a") ?: return@mapNotNull null
            val pageUrl = link.absUrl("href")
            val slug = pageUrl.trimEnd('/').substringAfterLast('/')
            val (title, author) = splitTitle(link.text(), authorFirst = false)
            Audiobook(
                uuid = "bay:$slug",
                audioBookId = slug,
                dynamicSlugId = slug,
                title = title,
                author = author,
                coverImage = post.selectFirst("div.postContent img")?.absUrl("src").orEmpty(),
                source = "audiobookbay",
                pageUrl = pageUrl,
            )
        }
    }

    companion object {
        const val BASE_URL_PROPERTY = "teltavan.audiobooks.baseUrl"
        private const val BAY_URL = "https://audiobookbay.lu"
        private const val USER_AGENT = "Mozilla/5.0 (Linux; Android 12; TV) AppleWebKit/537.36"

        fun redirect(url: String): String {
            val base = System.getProperty(BASE_URL_PROPERTY)?.trimEnd('/') ?: return url
            return if (url.startsWith("https://")) base + "/" + url.removePrefix("https://") else url
        }

        /** "Author - Title" (or "Title - Author"), less a trailing "Audiobook". */
        internal fun splitTitle(text: String, authorFirst: Boolean): Pair<String, String> {
            val clean = text.replace(Regex("\\s+(Audiobook|Audio Book)\\s*$", RegexOption.IGNORE_CASE), "").trim()
            val parts = clean.split(Regex("\\s+[-–—]\\s+"), limit = 2)
            if (parts.size < 2) return clean to ""
            return if (authorFirst) parts[1].trim() to parts[0].trim() else parts[0].trim() to parts[1].trim()
        }
    }
}
