package com.teltavan.tv.core.anime.arabic

import com.teltavan.tv.domain.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup

/** The playable links found on one episode page. */
data class ExtractedEpisode(val url: String, val streams: List<Video>)

/** Turns an Arabic anime episode page into playable links, fetching them through [megaProxy]. */
class AnimeArabicExtractor(val megaProxy: MegaProxy) {
    private val client = OkHttpClient()

    suspend fun extract(pageUrl: String): ExtractedEpisode = ExtractedEpisode(pageUrl, extractStreams(pageUrl))

    /**
     * The episode page of the Arabic source for a title, found by the slug its pages use
     * (`episode/<title-slug>-episode-<n>/`).
     */
    suspend fun extractByTitle(title: String, episodeNumber: Int, episodeTitle: String?): List<Video> {
        val slug = title.lowercase().replace(Regex("""[^\p{L}\p{N}]+"""), "-").trim('-')
        if (slug.isBlank()) return emptyList()
        val base = (System.getProperty(AnimeArabicService.BASE_URL_PROPERTY) ?: AnimeArabicService.DEFAULT_BASE_URL).trimEnd('/')
        return extractStreams("$base/episode/$slug-episode-$episodeNumber/")
    }

    /** Every player the page embeds or links (iframes, video sources, server buttons), once each. */
    suspend fun extractStreams(pageUrl: String): List<Video> = withContext(Dispatchers.IO) {
        val html = client.newCall(Request.Builder().url(pageUrl).build()).execute().use { response ->
            if (!response.isSuccessful) error("Anime source answered ${response.code}")
            response.body?.string().orEmpty()
        }
        val doc = Jsoup.parse(html, pageUrl)
        val links = doc.select("iframe[src], video source[src]").map { it.absUrl("src") } +
            doc.select("[data-url]").map { it.absUrl("data-url") }
        links.filter { it.isNotBlank() }.distinct().map { url ->
            // The host names the server in the picker, as the site's own buttons do.
            Video(id = url, title = url.substringAfter("://").substringBefore('/'))
        }
    }
}
