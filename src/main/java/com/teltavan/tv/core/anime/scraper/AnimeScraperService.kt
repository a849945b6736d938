package com.teltavan.tv.core.anime.scraper

import app.collections.HttpProbeClient
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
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

    // Each site's reader, at /<site>/ under the same address.
    val luna = LunaExtractor(SitePages({ baseUrl }, "luna"))
    val tryEmbed = TryEmbedExtractor(SitePages({ baseUrl }, "tryembed"))
    val megaPlay = MegaPlayExtractor(SitePages({ baseUrl }, "megaplay"))
    val reCloud = ReCloudExtractor(SitePages({ baseUrl }, "recloud"))
    val dulo = DuloExtractor(SitePages({ baseUrl }, "dulo"))
    val aniDb = AniDbExtractor(SitePages({ baseUrl }, "anidb"))
    val aniNeko = AniNekoExtractor(SitePages({ baseUrl }, "anineko"))
    val aniHQ = AniHqExtractor(SitePages({ baseUrl }, "anihq"))
    val hentaini = HentainiExtractor(SitePages({ baseUrl }, "hentaini"))
    val oneTwoThree = OneTwoThreeExtractor(SitePages({ baseUrl }, "123anime"))

    /**
     * The episode's streams from every site at once, each sent as soon as its site finds it
     * (scrapeStreamsProducer); [categoryFilter] null asks for sub and dub. The flow ends when every
     * site has answered or failed.
     */
    fun scrapeStreams(anime: AnimeMedia, episodeNumber: Int, categoryFilter: String?): Flow<AnimeStreamResult> =
        channelFlow { scrapeStreamsProducer(anime, categoryFilter, this@AnimeScraperService, episodeNumber) }

    /**
     * Sends [result] once: a URL another site already sent, or one that doesn't answer, is left out.
     * [seen] is shared by every site's sender.
     */
    suspend fun sendIfAlive(scope: ProducerScope<AnimeStreamResult>, result: AnimeStreamResult, seen: MutableSet<String>) {
        if (!seen.add(result.streamUrl)) return
        val alive = withContext(Dispatchers.IO) {
            runCatching {
                client.newCall(Request.Builder().url(result.streamUrl).head().build()).execute().use { it.isSuccessful }
            }.getOrDefault(false)
        }
        if (alive) scope.send(result)
    }

    companion object {
        /** A title as the sites list it: no bracketed parts, punctuation as spaces. */
        fun cleanAnimeTitle(raw: String): String =
            raw.replace(Regex("""[(\[][^)\]]*[)\]]"""), " ").replace(Regex("""[^\p{L}\p{N}]+"""), " ").trim()


        const val BASE_URL_PROPERTY = "teltavan.animeScraper.baseUrl"
        const val DEFAULT_BASE_URL = "https://anime-streams.example"
    }
}
