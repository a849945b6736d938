// Stand-in for the IntroDB segment service that SkipSegmentService calls: GET segments?tmdb_id=&type=
// (&season=&episode= for an episode) answers the intro, recap and outro it is given for that title
// (each start_ms/end_ms), or 404 for a title it knows nothing of. Every query is kept in [requests].
// Loopback only, on a free port. Setting: System property teltavan.introdb.baseUrl
// (SkipSegmentService.BASE_URL_PROPERTY) = baseUrl.
package standin.skip

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.json
import standin.query
import standin.send

class SegmentServer(private val titles: List<Title>) {
    /** A stretch of a title, in milliseconds. */
    data class Part(val startMs: Long, val endMs: Long)

    /** A movie (no season or episode) or one episode of a series, by TMDB id, with its parts by name (intro, recap, outro). */
    data class Title(val tmdbId: Int, val season: Int? = null, val episode: Int? = null, val parts: Map<String, Part>)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"
    val requests = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                requests.add(it.requestURI.toString())
                val params = query(it)
                val title = titles.firstOrNull { t ->
                    t.tmdbId.toString() == params["tmdb_id"] && t.season?.toString() == params["season"] && t.episode?.toString() == params["episode"]
                }
                if (it.requestURI.rawPath.trim('/') != "segments" || title == null) {
                    return@use send(it, 404, "application/json", """{"error":"not found"}""".toByteArray())
                }
                json(it, buildJsonObject {
                    put("season", title.season)
                    put("episode", title.episode)
                    title.parts.forEach { (name, part) -> put(name, JsonObject(mapOf(
                        "start_ms" to kotlinx.serialization.json.JsonPrimitive(part.startMs),
                        "end_ms" to kotlinx.serialization.json.JsonPrimitive(part.endMs)))) }
                })
            }
        }
    }

    fun start(): SegmentServer = apply {
        server.start()
        System.setProperty(PROPERTY, baseUrl)
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(PROPERTY)
    }

    companion object {
        const val PROPERTY = "teltavan.introdb.baseUrl"
    }
}
