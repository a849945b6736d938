// Stand-in for the TMDB API (v3) that tmdb.TmdbService and tmdb.TmdbCollectionRepository read
// through TmdbApi: a title's external ids (movie/{id}/external_ids, tv/{id}/external_ids) and the
// details of a collection, company, network, list or person, answered from the titles and entries
// it is given; anything else is TMDB's 404. Every request path is kept in [requests]. Loopback
// only, on a free port; the Retrofit base URL is baseUrl (System property teltavan.tmdb.baseUrl,
// tmdb.TmdbBaseUrl, for the app).
package standin.tmdb

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.json
import standin.send

class TmdbServer(private val titles: List<Title>, private val entries: List<Entry> = emptyList()) {
    /** A movie or series ([tv]) with its IMDb id, if TMDB knows one. */
    data class Title(val tmdbId: Int, val tv: Boolean, val imdbId: String?)

    /** A collection, company, network, list or person ([kind] as in the path) and its one image. */
    data class Entry(val kind: String, val id: Int, val name: String, val imagePath: String? = null)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                val parts = it.requestURI.rawPath.trim('/').split('/')
                requests += parts.joinToString("/")
                val id = parts.getOrNull(1)?.toIntOrNull()
                val title = titles.find { t -> t.tmdbId == id && t.tv == (parts[0] == "tv") }
                val entry = entries.find { e -> e.kind == parts[0] && e.id == id }
                when {
                    parts.size == 3 && parts[2] == "external_ids" && title != null -> json(it, buildJsonObject {
                        put("id", title.tmdbId)
                        put("imdb_id", title.imdbId)
                    })
                    parts.size == 2 && entry != null -> json(it, buildJsonObject {
                        put("id", entry.id)
                        put("name", entry.name)
                        // Each kind carries its picture under TMDB's field for it.
                        val field = when (entry.kind) {
                            "person" -> "profile_path"
                            "company", "network" -> "logo_path"
                            else -> "poster_path"
                        }
                        put(field, entry.imagePath)
                    })
                    else -> send(it, 404, "application/json", """{"status_code":34,"status_message":"The resource you requested could not be found."}""".toByteArray())
                }
            }
        }
    }

    fun start(): TmdbServer = apply { server.start() }

    fun stop() = server.stop(0)
}
