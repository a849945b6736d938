package com.teltavan.tv.core.anime.arabic

import com.teltavan.tv.core.anime.model.AnimeEpisode
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup

/**
 * Client of the Arabic-subtitled anime source: its catalogue and title details. The site's
 * address is read from the system property [BASE_URL_PROPERTY], so a local stand-in can take
 * its place.
 */
class AnimeArabicService(
    private val baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL,
    private val client: OkHttpClient = OkHttpClient(),
) {
    /** The site's search page for [query], one card per title link (repeats dropped). */
    suspend fun search(query: String): List<ArabicAnimeCard> {
        val url = baseUrl.trimEnd('/') + "/?s=" + URLEncoder.encode(query, "UTF-8")
        val doc = Jsoup.parse(fetch(url), url)
        return doc.select("a[href*=/anime/]").mapNotNull { link ->
            val slug = link.absUrl("href").substringAfter("/anime/").substringBefore('/').substringBefore('?')
            if (slug.isBlank()) return@mapNotNull null
            val title = link.attr("title").ifBlank { link.selectFirst("h3")?.text() ?: link.text() }.trim()
            ArabicAnimeCard(
                slug = slug,
                title = title.ifBlank { slug },
                cover = link.selectFirst("img")?.absUrl("src")?.takeIf { it.isNotBlank() },
                tag = link.selectFirst(".anime-type")?.text(),
                rating = link.selectFirst(".anime-rating")?.text(),
                episodeBadge = link.selectFirst(".episodes-number")?.text(),
            )
        }.distinctBy { it.slug }
    }

    /** The title page at `anime/<slug>/`: heading, pictures and the episode links in page order. */
    suspend fun getDetails(slug: String): ArabicAnimeDetails {
        val url = baseUrl.trimEnd('/') + "/anime/" + slug + "/"
        val doc = Jsoup.parse(fetch(url), url)
        val episodes = doc.select("a[href*=/episode/]").mapIndexed { index, link ->
            // The link text carries the number ("الحلقة 3"); without one the list position counts.
            val number = Regex("""\d+""").find(link.text())?.value?.toIntOrNull() ?: (index + 1)
            AnimeEpisode(number, link.attr("title").ifBlank { link.text() }.trim().ifBlank { null })
        }.distinctBy { it.number }
        return ArabicAnimeDetails(
            slug = slug,
            title = doc.selectFirst("h1")?.text()?.trim().orEmpty(),
            cover = doc.selectFirst("img.anime-poster")?.absUrl("src")?.takeIf { it.isNotBlank() },
            banner = doc.selectFirst("meta[property=og:image]")?.absUrl("content")?.takeIf { it.isNotBlank() },
            episodes = episodes,
        )
    }

    private suspend fun fetch(url: String): String = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) error("Anime source answered ${response.code}")
            response.body?.string().orEmpty()
        }
    }

    companion object {
        /** "one-piece" reads as "One Piece", for titles the page left blank. */
        fun humanizeSlug(slug: String): String =
            slug.split('-', '_').filter { it.isNotBlank() }.joinToString(" ") { it.replaceFirstChar(Char::uppercaseChar) }

        /** The search text for one episode: the title, followed by the episode's own title when it has one. */
        fun queryForEpisode(title: String, episodeTitle: String?): String =
            listOfNotNull(title.trim(), episodeTitle?.trim()?.takeIf { it.isNotEmpty() }).joinToString(" ")

        const val BASE_URL_PROPERTY = "teltavan.animeArabic.baseUrl"
        const val DEFAULT_BASE_URL = "https://anime-ar.example/"
    }
}
