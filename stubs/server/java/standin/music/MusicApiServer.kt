// Stand-in for the music API that app.music.player.MusicService calls (charts, search, album,
// track), answering from the catalogue it is given; every track's audio is a short generated WAV,
// every album's cover a plain one-colour PNG made in code (served under the .jpg name the API gives).
// Loopback only. Point the app at it with System property MusicService.BASE_URL_PROPERTY = baseUrl.
package standin.music

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import standin.audio.Wav
import standin.json
import standin.manga.Png
import standin.query
import standin.send

class MusicApiServer(private val albums: List<Album>) {
    data class Track(val id: Long, val title: String, val seconds: Int)
    data class Album(val id: Long, val title: String, val artist: String, val tracks: List<Track>)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): MusicApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val q = query(exchange)["q"].orEmpty().lowercase()
        val tracks = albums.flatMap { a -> a.tracks.map { a to it } }
        when {
            path == "/chart/0/tracks" -> json(exchange, page(tracks.map { (a, t) -> trackJson(a, t) }))
            path == "/chart/0/albums" -> json(exchange, page(albums.map { albumRef(it) }))
            path == "/search" -> json(exchange, page(tracks.filter { (a, t) ->
                listOf(t.title, a.title, a.artist).any { it.lowercase().contains(q) }
            }.map { (a, t) -> trackJson(a, t) }))
            path == "/search/album" -> json(exchange, page(albums.filter {
                it.title.lowercase().contains(q) || it.artist.lowercase().contains(q)
            }.map { albumRef(it) }))
            path.startsWith("/album/") -> {
                val album = albums.find { it.id.toString() == path.substringAfterLast('/') }
                    ?: return notFound(exchange)
                json(exchange, JsonObject(albumRef(album) + buildJsonObject {
                    put("tracks", page(album.tracks.map { trackJson(album, it) }))
                }))
            }
            path.startsWith("/track/") -> {
                val hit = tracks.find { it.second.id.toString() == path.substringAfterLast('/') }
                    ?: return notFound(exchange)
                json(exchange, trackJson(hit.first, hit.second))
            }
            path.startsWith("/audio/") -> {
                val hit = tracks.find { "${it.second.id}.wav" == path.substringAfterLast('/') }
                    ?: return notFound(exchange)
                send(exchange, 200, "audio/wav", Wav.tone(hit.second.seconds.toDouble()))
            }
            path.startsWith("/cover/") -> {
                val index = albums.indexOfFirst { "${it.id}.jpg" == path.substringAfterLast('/') }
                if (index < 0) return notFound(exchange)
                send(exchange, 200, "image/png", Png.solid(120, 120, 0x603050 + index * 0x182810 % 0x808080))
            }
            else -> notFound(exchange)
        }
    }

    private fun albumRef(a: Album) = buildJsonObject {
        put("id", a.id); put("title", a.title)
        put("cover_medium", "$baseUrl/cover/${a.id}.jpg"); put("cover_big", "$baseUrl/cover/${a.id}.jpg")
        putJsonObject("artist") { put("name", a.artist) }
    }

    private fun trackJson(a: Album, t: Track) = buildJsonObject {
        put("id", t.id); put("title", t.title); put("duration", t.seconds)
        put("preview", "$baseUrl/audio/${t.id}.wav")
        putJsonObject("artist") { put("name", a.artist) }
        put("album", albumRef(a))
    }

    private fun page(items: List<JsonObject>) = buildJsonObject { put("data", JsonArray(items)); put("total", items.size) }

    private fun notFound(exchange: HttpExchange) =
        send(exchange, 404, "application/json", """{"error":{"code":800,"message":"no data"}}""".toByteArray())
}
