package com.teltavan.tv.core.anime.scraper

import app.collections.HttpProbeClient
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup

/** One hit of the scraper site's search: the episode or title page it links to. */
data class AnimeSearchResult(val title: String, val url: String)

/**
 * Finds an anime episode's streams across the scraper sources; [probeClient] checks that links answer.
 * The site's address is read from the system property [BASE_URL_PROPERTY].
 */
class AnimeScraperService(val probeClient: HttpProbeClient) {
    private val baseUrl: String get() = (System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL).trimEnd('/')
    private val client = OkHttpClient()

    /** The site's search in [category] ("anime" or "entertainment"), best match first. */
    suspend fun search(query: String, category: String): List<AnimeSearchResult> = withContext(Dispatchers.IO) {
        val url = "$baseUrl/search?keyword=" + URLEncoder.encode(query, "UTF-8") + "&type=" + category
        val html = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) error("Anime site answered ${response.code}")
            response.body?.string().orEmpty()
        }
        Jsoup.parse(html, url).select("a[href*=/watch/]").map { link ->
            AnimeSearchResult(link.attr("title").ifBlank { link.text() }.trim(), link.absUrl("href"))
        }.distinctBy { it.url }
    }

    /** The title's slug from a `watch/<slug>/...` page address; null when the address has none. */
    fun deriveSlugFromPage(pageUrl: String): String? =
        pageUrl.substringAfter("/watch/", "").substringBefore('/').substringBefore('?').takeIf { it.isNotBlank() }

    fun episodeUrl(slug: String, episodeNumber: Int): String = "$baseUrl/watch/$slug/episode-$episodeNumber"

    companion object {
        const val BASE_URL_PROPERTY = "teltavan.animeScraper.baseUrl"
        const val DEFAULT_BASE_URL = "https://anime-streams.example"
    }
}
