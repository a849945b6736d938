package app.iptv.reddit

import app.channels.ChannelCatalog
import app.channels.HardcodedChannel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import iptv.IptvCategory
import iptv.IptvClient
import iptv.IptvEpisode
import iptv.IptvPortal
import iptv.IptvSection
import iptv.IptvStream
import iptv.VerifiedPortal
import java.io.Reader
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Talks to Xtream-style portals through player_api.php: the login check, the categories and
 * streams of each section, and a series' episodes.
 */
object PortalRepository {
    val client: OkHttpClient = HttpClientHolder.client.newBuilder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    fun encodeValue(value: String): String = URLEncoder.encode(value, "UTF-8")

    private fun apiUrl(portal: IptvPortal, action: String?): String =
        "${portal.url.trimEnd('/')}/player_api.php?username=${encodeValue(portal.username)}" +
            "&password=${encodeValue(portal.password)}" + (action?.let { "&action=$it" } ?: "")

    // Null when the URL is malformed, the request fails or the body is not JSON.
    private suspend fun getJson(url: String): JsonElement? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(url)
                .addHeader("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
                .addHeader("Accept", "application/json, */*")
                .build()
            client.newCall(request).execute().use { response ->
                val body = response.body?.charStream()
                if (!response.isSuccessful || body == null) null else JsonParser.parseReader(body)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Logs in. A portal answers wrong credentials with user_info.auth = 0 (some with no
     * user_info at all): both give null, as does a server that is not a portal.
     */
    suspend fun verify(portal: IptvPortal): VerifiedPortal? {
        val root = getJson(apiUrl(portal, null)) as? JsonObject ?: return null
        val info = root.getAsJsonObject("user_info") ?: return null
        if (info.text("auth") != "1") return null
        val server = root.getAsJsonObject("server_info")
        // exp_date is epoch seconds, or null for an account that never expires.
        val expiry = info.text("exp_date").toLongOrNull()?.let {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(it * 1000))
        } ?: info.text("status").ifEmpty { null }
        val name = server?.text("url")?.ifEmpty { null } ?: portal.url.substringAfter("://").substringBefore('/')
        return VerifiedPortal(portal, name, expiry)
    }

    suspend fun fetchCategories(portal: IptvPortal, section: IptvSection): List<IptvCategory> {
        val action = when (section) {
            IptvSection.LIVE -> "get_live_categories"
            IptvSection.MOVIE -> "get_vod_categories"
            IptvSection.SERIES -> "get_series_categories"
        }
        val arr = getJson(apiUrl(portal, action))?.takeIf { it.isJsonArray }?.asJsonArray ?: return emptyList()
        return arr.mapNotNull { (it as? JsonObject)?.let { o -> IptvCategory(o.text("category_id"), o.text("category_name")) } }
    }

    suspend fun fetchStreams(portal: IptvPortal, section: IptvSection, categoryId: String = ""): List<IptvStream> =
        withContext(Dispatchers.IO) { StreamListFetcher(section, portal, categoryId).fetch() }

    /**
     * Parses a get_*_streams or get_series answer. Series are keyed by series_id and show their
     * cover; a non-null categoryId keeps only that category's entries.
     */
    fun parseStreams(reader: Reader, section: IptvSection, categoryId: String?): List<IptvStream> {
        val root = JsonParser.parseReader(reader)
        if (!root.isJsonArray) return emptyList()
        return root.asJsonArray.mapNotNull { el ->
            val o = el as? JsonObject ?: return@mapNotNull null
            val id = if (section == IptvSection.SERIES) o.text("series_id") else o.text("stream_id")
            if (id.isEmpty()) return@mapNotNull null
            IptvStream(
                id = id,
                name = o.text("name"),
                icon = if (section == IptvSection.SERIES) o.text("cover") else o.text("stream_icon"),
                categoryId = o.text("category_id"),
                kind = section,
                containerExtension = o.text("container_extension"),
                epgChannelId = o.text("epg_channel_id"),
            )
        }.filter { categoryId == null || it.categoryId == categoryId }
    }

    // get_series_info lists episodes under "episodes", one array per season number.
    suspend fun fetchEpisodes(portal: IptvPortal, series: IptvStream): List<IptvEpisode> {
        val root = getJson(apiUrl(portal, "get_series_info") + "&series_id=${encodeValue(series.id)}") as? JsonObject
            ?: return emptyList()
        val seasons = root.get("episodes")?.takeIf { it.isJsonObject }?.asJsonObject ?: return emptyList()
        return seasons.entrySet().flatMap { (season, list) ->
            if (!list.isJsonArray) return@flatMap emptyList()
            list.asJsonArray.mapNotNull { el ->
                val o = el as? JsonObject ?: return@mapNotNull null
                IptvEpisode(
                    id = o.text("id"),
                    season = o.text("season").toIntOrNull() ?: season.toIntOrNull() ?: 0,
                    episode = o.text("episode_num").toIntOrNull() ?: 0,
                    title = o.text("title"),
                    containerExtension = o.text("container_extension"),
                )
            }
        }.sortedWith(compareBy({ it.season }, { it.episode }))
    }

    /** The portal's live streams whose names the channel's keywords claim. */
    suspend fun fetchStreams(portal: IptvPortal, channel: HardcodedChannel): List<IptvStream> =
        fetchStreams(portal, IptvSection.LIVE).filter {
            ChannelCatalog.matchesStream(it.name, channel.keywords, channel.excludeKeywords)
        }

    fun buildStreamUrl(portal: IptvPortal, stream: IptvStream): String = IptvClient.streamUrl(portal, stream)

    /**
     * Health probe of a stream: the first bytes must come back with a 2xx status and a media
     * content type, as a player would take them (a text or JSON answer is an error page).
     */
    suspend fun probe(url: String, client: OkHttpClient = HttpClientHolder.client): Boolean = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(url)
                .addHeader("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
                .addHeader("Range", "bytes=0-8191")
                .build()
            client.newCall(request).execute().use { r ->
                val type = (r.header("Content-Type") ?: "").lowercase()
                r.isSuccessful && !type.startsWith("text/html") && !type.contains("json") &&
                    (r.body?.byteStream()?.read() ?: -1) != -1
            }
        } catch (e: Exception) {
            false
        }
    }

    // Portals send ids and flags as numbers or strings alike, and null for absent values.
    private fun JsonObject.text(key: String): String {
        val v = get(key) ?: return ""
        return if (v.isJsonPrimitive) v.asString else ""
    }
}
