// Stand-in for the AniList GraphQL endpoint that com.teltavan.tv.core.anime.metadata.AnilistService
// posts its queries to: it answers one title by its id (with its related titles), or filters and sorts the catalogue it is
// given by the page query's variables (search, genre, year, isAdult, status, sort, perPage), and serves
// the covers and banners it names as plain PNGs made in code. Loopback only. Point the app at it
// with System property AnilistService.BASE_URL_PROPERTY = baseUrl.
package standin.anime

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import standin.json
import standin.manga.Png
import standin.png

class AnilistServer(private val catalogue: List<Media>) {
    data class Media(
        val id: Int,
        val title: String,
        val genres: List<String>,
        val year: Int,
        val episodes: Int,
        val score: Int,
        val popularity: Int,
        val isAdult: Boolean = false,
        // RELEASING or FINISHED, as AniList's MediaStatus.
        val status: String = "FINISHED",
        // Related titles of the catalogue by id, with AniList's relation type (PREQUEL, SEQUEL, SIDE_STORY ...).
        val relations: Map<Int, String> = emptyMap(),
    )

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): AnilistServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        // cover/<id>.png (poster shaped) and banner/<id>.png (wide), one colour per title.
        val image = Regex("/(cover|banner)/(\\d+)\\.png").matchEntire(exchange.requestURI.path)
        if (image != null) {
            val (kind, id) = image.destructured
            val rgb = 0x304070 + id.toInt() * 0x2A1408 % 0x9F9F9F
            png(exchange, if (kind == "cover") Png.solid(120, 170, rgb) else Png.solid(480, 160, rgb))
            return
        }
        val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        val vars = body["variables"] as? JsonObject ?: JsonObject(emptyMap())
        fun text(name: String) = (vars[name] as? JsonPrimitive)?.contentOrNull
        // A single-title query (Media(id: ...)) names the id; null when the catalogue lacks it.
        (vars["id"] as? JsonPrimitive)?.intOrNull?.let { id ->
            val media = catalogue.firstOrNull { it.id == id }?.let { m ->
                // A relations query reads the edges; the title's own fields come along either way.
                JsonObject(mediaJson(m) + ("relations" to buildJsonObject {
                    put("edges", JsonArray(m.relations.mapNotNull { (rid, type) ->
                        catalogue.firstOrNull { it.id == rid }?.let { r ->
                            buildJsonObject { put("relationType", type); put("node", JsonObject(mediaJson(r) + ("type" to JsonPrimitive("ANIME")))) }
                        }
                    }))
                }))
            } ?: JsonNull
            json(exchange, buildJsonObject { putJsonObject("data") { put("Media", media) } })
            return
        }
        val search = text("search")?.lowercase()
        val genre = text("genre")
        val year = (vars["year"] as? JsonPrimitive)?.intOrNull
        val adult = (vars["isAdult"] as? JsonPrimitive)?.booleanOrNull
        val status = text("status")
        val sort = (vars["sort"] as? JsonArray)?.firstOrNull()?.jsonPrimitive?.contentOrNull
        val perPage = (vars["perPage"] as? JsonPrimitive)?.intOrNull ?: 50
        val found = catalogue.filter { m ->
            (search == null || search in m.title.lowercase()) && (genre == null || genre in m.genres) &&
                (year == null || m.year == year) && (adult == null || m.isAdult == adult) && (status == null || m.status == status)
        }
        val sorted = when (sort) {
            "POPULARITY_DESC", "TRENDING_DESC" -> found.sortedByDescending { it.popularity }
            "SCORE_DESC" -> found.sortedByDescending { it.score }
            // The catalogue's one date is the year: the newest first, for starts and ends alike.
            "START_DATE_DESC", "END_DATE_DESC" -> found.sortedByDescending { it.year }
            else -> found
        }
        json(exchange, buildJsonObject {
            putJsonObject("data") {
                putJsonObject("Page") { put("media", JsonArray(sorted.take(perPage).map(::mediaJson))) }
            }
        })
    }

    private fun mediaJson(m: Media) = buildJsonObject {
        put("id", m.id)
        putJsonObject("title") {
            put("romaji", m.title)
            put("english", m.title)
            put("native", m.title)
            put("userPreferred", m.title)
        }
        putJsonObject("coverImage") {
            put("large", "${baseUrl}cover/${m.id}.png")
            put("medium", "${baseUrl}cover/${m.id}.png")
        }
        put("bannerImage", "${baseUrl}banner/${m.id}.png")
        put("format", "TV")
        put("status", m.status)
        put("episodes", m.episodes)
        put("averageScore", m.score)
        put("genres", JsonArray(m.genres.map(::JsonPrimitive)))
        put("isAdult", m.isAdult)
    }
}
