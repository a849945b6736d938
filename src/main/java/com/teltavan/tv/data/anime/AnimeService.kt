package com.teltavan.tv.data.anime

import com.teltavan.tv.core.anime.metadata.AnilistService
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup

/**
 * The anime home's rows, each one AniList page: the spotlight and trending by trend, the airing and
 * finished titles by score or date, the whole catalogue by popularity or score. AnilistService
 * reads its endpoint's setting when it is built, so each call builds one.
 */
object AnimeService {
    suspend fun getSpotlight(limit: Int): List<AnimeCard> = AnilistService().searchAnime("", sort = "TRENDING_DESC", perPage = limit)

    suspend fun getTrending(limit: Int): List<AnimeCard> = AnilistService().searchAnime("", sort = "TRENDING_DESC", perPage = limit)

    suspend fun getTopAiring(limit: Int): List<AnimeCard> =
        AnilistService().searchAnime("", sort = "SCORE_DESC", perPage = limit, status = "RELEASING")

    suspend fun getMostPopular(limit: Int): List<AnimeCard> = AnilistService().searchAnime("", sort = "POPULARITY_DESC", perPage = limit)

    suspend fun getTopRated(limit: Int): List<AnimeCard> = AnilistService().searchAnime("", sort = "SCORE_DESC", perPage = limit)

    suspend fun getRecentEpisodes(limit: Int): List<AnimeCard> =
        AnilistService().searchAnime("", sort = "START_DATE_DESC", perPage = limit, status = "RELEASING")

    suspend fun getLatestCompleted(limit: Int): List<AnimeCard> =
        AnilistService().searchAnime("", sort = "END_DATE_DESC", perPage = limit, status = "FINISHED")

    /** One title's full card by its AniList id; a title AniList lacks is an error. */
    suspend fun getDetails(id: Int): AnimeCard = AnilistService().fetchAnimeDetails(id) ?: error("AniList has no anime $id")

    private val client by lazy { OkHttpClient() }

    /**
     * Reads an embed page for the stream its player plays: a video's source, or the player's
     * data-src, data-stream or data-video attribute, the first the page has; its subtitle tracks
     * come along. A page without one gives null; a host that answers an error throws (the player's
     * source switch keeps the current stream then).
     */
    suspend fun extractDirect(embed: AnimeEmbed): AnimeStreamResult? = withContext(Dispatchers.IO) {
        val html = client.newCall(Request.Builder().url(embed.url).build()).execute().use { response ->
            if (!response.isSuccessful) error("${embed.server} answered ${response.code}")
            response.body?.string().orEmpty()
        }
        val page = Jsoup.parse(html, embed.url)
        val stream = page.selectFirst("video source[src]")?.absUrl("src")
            ?: page.selectFirst("video[src]")?.absUrl("src")
            ?: listOf("data-src", "data-stream", "data-video").firstNotNullOfOrNull { attr ->
                page.selectFirst("[$attr]")?.absUrl(attr)?.takeIf { it.isNotBlank() }
            }
        stream?.takeIf { it.isNotBlank() }?.let { url ->
            val tracks = page.select("track[src]").filter { it.attr("kind").ifBlank { "subtitles" } in setOf("subtitles", "captions") }.map {
                AnimeStreamResult.Track(it.absUrl("src"), it.attr("label").ifBlank { it.attr("srclang") }, it.hasAttr("default"))
            }
            val uri = URI(embed.url)
            AnimeStreamResult(url, embed.url, tracks, "${uri.scheme}://${uri.authority}")
        }
    }
}
