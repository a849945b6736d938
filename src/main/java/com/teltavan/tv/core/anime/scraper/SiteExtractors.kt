package com.teltavan.tv.core.anime.scraper

import com.teltavan.tv.core.anime.model.AnimeStreamResult
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

// One reader per anime site the scrapers ask, each in the site's own form: id-based sites take the
// AniList id, title-based ones search by the title candidates first. Each site lives under
// AnimeScraperService's base address at /<site>/; a site that answers an error throws, and its
// sender logs it and goes on.

/** A site's pages: text, HTML and JSON by GET, an error status thrown. */
class SitePages(private val base: () -> String, private val site: String) {
    private val client = OkHttpClient()

    fun url(path: String): String = base() + "/" + site + path

    suspend fun text(url: String): String = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) error("$site answered ${response.code}")
            response.body?.string().orEmpty()
        }
    }

    suspend fun html(url: String): Document = Jsoup.parse(text(url), url)

    suspend fun json(url: String): JsonElement = Json.parseToJsonElement(text(url))

    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** The hit whose title is one of the candidates (any case), else the first. */
    fun <T> pick(hits: List<Pair<String, T>>, candidates: List<String>): T? =
        (hits.firstOrNull { (title, _) -> candidates.any { it.equals(title, ignoreCase = true) } } ?: hits.firstOrNull())?.second
}

private fun JsonElement.text(name: String): String? = ((this as? JsonObject)?.get(name))?.jsonPrimitive?.contentOrNull

/** Luna: a JSON source list by AniList id, episode and sub or dub. */
class LunaExtractor(private val pages: SitePages) {
    suspend fun extract(anilistId: Int, episodeNumber: Int, category: String): List<AnimeStreamResult> {
        val body = pages.json(pages.url("/api/sources?anilistId=$anilistId&episode=$episodeNumber&type=$category"))
        return ((body as? JsonObject)?.get("sources") as? JsonArray).orEmpty().mapNotNull { source ->
            source.text("file")?.let { AnimeStreamResult(it, "Luna", category, source.text("label")) }
        }
    }
}

/** TryEmbed: an embed page whose player lists one source a quality. */
class TryEmbedExtractor(private val pages: SitePages) {
    suspend fun extractAll(anilistId: Int, episodeNumber: Int, category: String): List<AnimeStreamResult> =
        pages.html(pages.url("/embed/$anilistId/$episodeNumber/$category")).select("video source[src]").map {
            AnimeStreamResult(it.absUrl("src"), "TryEmbed", category, it.attr("data-quality").ifBlank { null })
        }
}

/** MegaPlay: one player by AniList id; its data-src is the stream, absent when the site has none. */
class MegaPlayExtractor(private val pages: SitePages) {
    suspend fun extract(anilistId: Int, episodeNumber: Int, category: String): AnimeStreamResult? =
        pages.html(pages.url("/stream/ani/$anilistId/$episodeNumber/$category")).selectFirst("#megaplay-player[data-src]")
            ?.let { AnimeStreamResult(it.absUrl("data-src"), "MegaPlay", category) }
}

/** ReCloud: a JSON answer with the file, or an error field when it has none. */
class ReCloudExtractor(private val pages: SitePages) {
    suspend fun extract(anilistId: Int, episodeNumber: Int, category: String): AnimeStreamResult? =
        pages.json(pages.url("/e/$anilistId/$episodeNumber?lang=$category")).text("file")
            ?.let { AnimeStreamResult(it, "ReCloud", category) }
}

/** Dulo: every stream of an episode, each marked with its language. */
class DuloExtractor(private val pages: SitePages) {
    suspend fun extract(anilistId: Int, episodeNumber: Int): List<AnimeStreamResult> =
        (pages.json(pages.url("/api/$anilistId/$episodeNumber")) as? JsonArray).orEmpty().mapNotNull { stream ->
            stream.text("url")?.let { AnimeStreamResult(it, "Dulo", stream.text("lang") ?: "sub") }
        }
}

/** AniDB: a search page of results, then the episode page's player. */
class AniDbExtractor(private val pages: SitePages) {
    suspend fun extract(titleCandidates: List<String>, episodeNumber: Int, category: String): AnimeStreamResult? {
        for (title in titleCandidates) {
            val hits = pages.html(pages.url("/search?q=" + pages.encode(title))).select("a.result[href]").map { it.text() to it.absUrl("href") }
            val page = pages.pick(hits, titleCandidates) ?: continue
            return pages.html("$page/ep-$episodeNumber?type=$category").selectFirst("video#player[src]")
                ?.let { AnimeStreamResult(it.absUrl("src"), "AniDB", category) }
        }
        return null
    }
}

/** AniNeko: a JSON search by keyword, then the watch page's server list. */
class AniNekoExtractor(private val pages: SitePages) {
    suspend fun extract(titleCandidates: List<String>, episodeNumber: Int, category: String): List<AnimeStreamResult> {
        for (title in titleCandidates) {
            val hits = (pages.json(pages.url("/api/search?keyword=" + pages.encode(title))) as? JsonArray).orEmpty()
                .mapNotNull { hit -> hit.text("slug")?.let { (hit.text("title") ?: it) to it } }
            val slug = pages.pick(hits, titleCandidates) ?: continue
            return pages.html(pages.url("/watch/$slug/$episodeNumber?cat=$category")).select("ul.servers li[data-video]").map {
                AnimeStreamResult(it.absUrl("data-video"), "AniNeko", category, it.text().ifBlank { null })
            }
        }
        return emptyList()
    }
}

/** AniHQ: a browse page of cards, the title's episode list (JSON) and the episode's sources. */
class AniHqExtractor(private val pages: SitePages) {
    suspend fun extract(titleCandidates: List<String>, episodeNumber: Int, language: String): List<AnimeStreamResult> {
        for (title in titleCandidates) {
            val hits = pages.html(pages.url("/browse?search=" + pages.encode(title))).select(".card").mapNotNull { card ->
                card.selectFirst("a[href]")?.absUrl("href")?.let { card.select("h3").text() to it }
            }
            val page = pages.pick(hits, titleCandidates) ?: continue
            val episode = (pages.json("$page/episodes") as? JsonArray).orEmpty()
                .firstOrNull { (it as? JsonObject)?.get("number")?.jsonPrimitive?.intOrNull == episodeNumber }?.text("id") ?: return emptyList()
            val streams = (pages.json(pages.url("/episode/$episode/sources?lang=$language")) as? JsonObject)?.get("streams") as? JsonArray
            return streams.orEmpty().mapNotNull { s -> s.text("url")?.let { AnimeStreamResult(it, "AniHQ", language, s.text("quality")) } }
        }
        return emptyList()
    }
}

/** Hentaini (adult titles only): a search page, then the episode page's video. */
class HentainiExtractor(private val pages: SitePages) {
    suspend fun extract(titleCandidates: List<String>, episodeNumber: Int): AnimeStreamResult? {
        for (title in titleCandidates) {
            val hits = pages.html(pages.url("/search/" + pages.encode(title).replace("+", "%20"))).select("a.hentai[href]").map { it.text() to it.absUrl("href") }
            val page = pages.pick(hits, titleCandidates) ?: continue
            return pages.html("$page/$episodeNumber").selectFirst("video source[src]")?.let { AnimeStreamResult(it.absUrl("src"), "Hentaini", "sub") }
        }
        return null
    }
}

/** 123Anime: a film list by keyword, then the episode page's player frame. */
class OneTwoThreeExtractor(private val pages: SitePages) {
    suspend fun extract(titleCandidates: List<String>, episodeNumber: Int): AnimeStreamResult? {
        for (title in titleCandidates) {
            val hits = pages.html(pages.url("/search?keyword=" + pages.encode(title))).select(".film-list a.name[href]")
                .map { it.text() to it.absUrl("href") }
            val page = pages.pick(hits, titleCandidates) ?: continue
            return pages.html("$page/episode/$episodeNumber").selectFirst("#player [data-stream]")
                ?.let { AnimeStreamResult(it.absUrl("data-stream"), "123Anime", "sub") }
        }
        return null
    }
}
