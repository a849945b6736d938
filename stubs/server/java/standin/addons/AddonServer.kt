// Stand-in for a Stremio add-on (the manifest, catalog pages with skip, genre and search extras, a title's
// meta, a title's streams and subtitles), answering from the catalogue it is given (pages of pageSize titles; a size other than
// Stremio's 100 is declared in the manifest as pageSize, which the app reads; each catalog page asked is kept in
// [catalogRequests]); posters and backgrounds are plain PNGs made in code. Loopback
// only. An add-on's base URL is user data (what the user installed), so the app is pointed at it
// by installing baseUrl (or manifestUrl) as an add-on.
package standin.addons

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.formFields
import standin.json
import standin.manga.Png
import standin.png
import standin.audio.Wav
import standin.send

class AddonServer(
    private val id: String,
    private val name: String,
    private val catalogs: List<Catalog>,
    private val pageSize: Int = 100,
) {
    data class Title(
        val id: String,
        val name: String,
        val year: String? = null,
        val genres: List<String> = emptyList(),
        val description: String? = null,
        val streams: List<Source> = emptyList(),
        /** (season, episode) of each episode a series lists; a movie has none. */
        val episodes: List<Pair<Int, Int>> = emptyList(),
        /** The title's cast, sent in the meta's app extras (name, character, TMDB person id). */
        val cast: List<CastMember> = emptyList(),
        /** The title's trailers, sent as the meta's trailers (source: the YouTube id, type, name). */
        val trailers: List<Trailer> = emptyList(),
        /** Subtitles this add-on lists for the title through its subtitles resource, apart from any stream. */
        val subtitles: List<SubtitleFile> = emptyList(),
    )

    /** One trailer of a title, by its YouTube id. */
    data class Trailer(val ytId: String, val name: String? = null, val type: String = "Trailer")

    /** One cast member of a title, as the app's extras name them. */
    data class CastMember(val name: String, val character: String? = null, val tmdbId: Int? = null)

    /**
     * One stream of a title; every episode of a series offers its title's streams. With [toneSeconds] the stream is a tone
     * this server plays (a WAV of that length, at its own address); [subtitles] go with the stream, each served as WebVTT; [service] makes it a debrid-aware add-on's torrent, its clientResolve naming that service.
     */
    data class Source(val name: String, val title: String, val url: String? = null, val infoHash: String? = null, val size: Long? = null, val externalUrl: String? = null,
        val toneSeconds: Double? = null, val subtitles: List<SubtitleFile> = emptyList(), val service: String? = null)

    /** Subtitles in [lang]: [text] shown from [from] seconds into the stream (its start unless given) until [seconds]. */
    data class SubtitleFile(val lang: String, val text: String, val seconds: Int = 600, val from: Int = 0)

    /** A [searchable] catalog also answers a search extra with the titles whose name holds it. */
    data class Catalog(val type: String, val id: String, val name: String, val titles: List<Title>, val searchable: Boolean = false)

    /** The catalog pages asked, as catalog/<type>/<id>[/<extras>], in order. */
    val catalogRequests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"
    val manifestUrl: String get() = "$baseUrl/manifest.json"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): AddonServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimEnd('/').split('/').drop(1).map { URLDecoder.decode(it, "UTF-8") }
        when {
            path == listOf("manifest.json") -> json(exchange, manifest())
            // catalog/<type>/<id>.json or catalog/<type>/<id>/<extras>.json
            path.size in 3..4 && path[0] == "catalog" -> {
                catalogRequests += path.joinToString("/").removeSuffix(".json")
                val catalogId = if (path.size == 3) path[2].removeSuffix(".json") else path[2]
                val extras = if (path.size == 4) formFields(path[3].removeSuffix(".json")) else emptyMap()
                val catalog = catalogs.find { it.type == path[1] && it.id == catalogId } ?: return notFound(exchange)
                val genre = extras["genre"]
                val search = extras["search"]?.takeIf { catalog.searchable }
                val skip = extras["skip"]?.toIntOrNull() ?: 0
                val page = catalog.titles
                    .filter { genre == null || it.genres.any { g -> g.equals(genre, true) } }
                    .filter { search == null || it.name.contains(search, true) }
                    .drop(skip).take(pageSize)
                json(exchange, buildJsonObject { put("metas", JsonArray(page.map { metaJson(catalog.type, it) })) })
            }
            path.size == 3 && path[0] == "meta" -> {
                val titleId = path[2].removeSuffix(".json")
                val title = catalogs.filter { it.type == path[1] }.flatMap { it.titles }.find { it.id == titleId }
                    ?: return notFound(exchange)
                json(exchange, buildJsonObject { put("meta", metaJson(path[1], title)) })
            }
            // stream/<type>/<video id>.json; an episode's id is "<title id>:<season>:<episode>".
            path.size == 3 && path[0] == "stream" -> {
                val titleId = path[2].removeSuffix(".json").substringBefore(':')
                val title = catalogs.filter { it.type == path[1] }.flatMap { it.titles }.find { it.id == titleId }
                    ?: return notFound(exchange)
                json(exchange, buildJsonObject { put("streams", JsonArray(title.streams.mapIndexed { i, it -> streamJson(it, "$baseUrl/media/${title.id}/$i") })) })
            }
            // media/<title id>/<stream>.wav, a stream's tone; media/<title id>/<stream>/<subtitle>.vtt, its subtitles.
            path.size in 3..4 && path[0] == "media" -> {
                val source = catalogs.flatMap { it.titles }.find { it.id == path[1] }?.streams?.getOrNull(path[2].removeSuffix(".wav").toIntOrNull() ?: -1)
                    ?: return notFound(exchange)
                if (path.size == 3) {
                    val seconds = source.toneSeconds ?: return notFound(exchange)
                    send(exchange, 200, "audio/wav", Wav.tone(seconds))
                } else {
                    vtt(exchange, source.subtitles.getOrNull(path[3].removeSuffix(".vtt").toIntOrNull() ?: -1))
                }
            }
            // subtitles/<type>/<video id>.json, the title's own subtitles; subs/<title id>/<n>.vtt, each one's file.
            path.size == 3 && path[0] == "subtitles" -> {
                val titleId = path[2].removeSuffix(".json").substringBefore(':')
                val title = catalogs.filter { it.type == path[1] }.flatMap { it.titles }.find { it.id == titleId } ?: return notFound(exchange)
                json(exchange, buildJsonObject { put("subtitles", subtitlesJson(title.subtitles, "$baseUrl/subs/${title.id}")) })
            }
            path.size == 3 && path[0] == "subs" ->
                vtt(exchange, catalogs.flatMap { it.titles }.find { it.id == path[1] }?.subtitles?.getOrNull(path[2].removeSuffix(".vtt").toIntOrNull() ?: -1))
            path.size == 2 && path[0] == "poster" -> {
                val index = catalogs.flatMap { it.titles }.indexOfFirst { "${it.id}.png" == path[1] }
                if (index < 0) return notFound(exchange)
                png(exchange, Png.solid(120, 180, 0x305080 + index * 0x182010 % 0x808080))
            }
            // A title's wide art, for heroes and backdrops.
            path.size == 2 && path[0] == "background" -> {
                val index = catalogs.flatMap { it.titles }.indexOfFirst { "${it.id}.png" == path[1] }
                if (index < 0) return notFound(exchange)
                png(exchange, Png.solid(320, 180, 0x203040 + index * 0x102018 % 0x606060))
            }
            else -> notFound(exchange)
        }
    }

    private fun manifest() = buildJsonObject {
        put("id", id)
        put("version", "1.0.0")
        put("name", name)
        val streams = catalogs.any { c -> c.titles.any { it.streams.isNotEmpty() } }
        val subtitles = catalogs.any { c -> c.titles.any { it.subtitles.isNotEmpty() } }
        put("resources", JsonArray((listOf("catalog", "meta") + (if (streams) listOf("stream") else emptyList()) +
            (if (subtitles) listOf("subtitles") else emptyList())).map { JsonPrimitive(it) }))
        put("types", JsonArray(catalogs.map { it.type }.distinct().map { JsonPrimitive(it) }))
        put("catalogs", JsonArray(catalogs.map { c ->
            buildJsonObject {
                put("type", c.type)
                put("id", c.id)
                put("name", c.name)
                if (pageSize != 100) put("pageSize", pageSize)
                put("extra", JsonArray(listOfNotNull(
                    buildJsonObject { put("name", "skip") },
                    buildJsonObject {
                        put("name", "genre")
                        put("options", JsonArray(c.titles.flatMap { it.genres }.distinct().map { JsonPrimitive(it) }))
                    },
                    buildJsonObject { put("name", "search") }.takeIf { c.searchable },
                )))
            }
        }))
        put("idPrefixes", JsonArray(listOf(JsonPrimitive("tt"))))
    }

    private fun metaJson(type: String, t: Title): JsonObject = buildJsonObject {
        put("id", t.id)
        put("type", type)
        put("name", t.name)
        put("poster", "$baseUrl/poster/${t.id}.png")
        put("background", "$baseUrl/background/${t.id}.png")
        t.year?.let { put("releaseInfo", it) }
        t.description?.let { put("description", it) }
        put("genres", JsonArray(t.genres.map { JsonPrimitive(it) }))
        if (t.cast.isNotEmpty()) put("app_extras", buildJsonObject {
            put("cast", JsonArray(t.cast.map { c ->
                buildJsonObject {
                    put("name", c.name)
                    c.character?.let { put("character", it) }
                    c.tmdbId?.let { put("tmdbId", it) }
                }
            }))
        })
        if (t.trailers.isNotEmpty()) put("trailers", JsonArray(t.trailers.map { tr ->
            buildJsonObject {
                put("source", tr.ytId)
                put("type", tr.type)
                tr.name?.let { put("name", it) }
            }
        }))
        if (t.episodes.isNotEmpty()) put("videos", JsonArray(t.episodes.map { (season, episode) ->
            buildJsonObject {
                put("id", "${t.id}:$season:$episode")
                put("title", "Episode $episode")
                put("season", season)
                put("episode", episode)
            }
        }))
    }

    // [media] is where this server plays the stream's tone and serves its subtitles.
    private fun streamJson(source: Source, media: String): JsonObject = buildJsonObject {
        put("name", source.name)
        put("title", source.title)
        (source.url ?: source.toneSeconds?.let { "$media.wav" })?.let { put("url", it) }
        if (source.subtitles.isNotEmpty()) put("subtitles", subtitlesJson(source.subtitles, media))
        source.infoHash?.let { put("infoHash", it) }
        // A debrid-aware add-on's torrent: the client resolves it through [Source.service].
        source.service?.let { put("clientResolve", buildJsonObject { put("type", "debrid"); put("service", it); put("infoHash", source.infoHash) }) }
        source.size?.let { put("behaviorHints", buildJsonObject { put("videoSize", it) }) }
        source.externalUrl?.let { put("externalUrl", it) }
    }

    // Each of [subtitles] as Stremio lists one, its file at [files]/<n>.vtt.
    private fun subtitlesJson(subtitles: List<SubtitleFile>, files: String) = JsonArray(subtitles.mapIndexed { i, sub ->
        buildJsonObject { put("id", "${sub.lang}-$i"); put("url", "$files/$i.vtt"); put("lang", sub.lang) }
    })

    // One cue of [subtitle], as WebVTT.
    private fun vtt(exchange: HttpExchange, subtitle: SubtitleFile?) {
        subtitle ?: return notFound(exchange)
        fun time(s: Int) = "%02d:%02d:%02d.000".format(s / 3600, s / 60 % 60, s % 60)
        send(exchange, 200, "text/vtt", "WEBVTT\n\n${time(subtitle.from)} --> ${time(subtitle.seconds)}\n${subtitle.text}\n".toByteArray())
    }

    private fun notFound(exchange: HttpExchange) = send(exchange, 404, "text/plain", "not found".toByteArray())
}
