// Stand-in for the YouTube pages the in-app trailer extractor (app.media.parse.RankingOrder) reads: a watch
// page (`watch?v=<id>`) carrying the InnerTube API key and visitor data the page's config holds, the
// InnerTube player call (`POST youtubei/v1/player?key=`) answering a known video's streaming data (one
// video and one audio adaptive format per video it is given, each a URL on this server) or, for an unknown
// id, the playability status YouTube gives an unavailable video; a wrong key is a 400. The media URLs serve
// a generated WAV of the video's length (no video decoder runs under Robolectric). Loopback only, on a free
// port. Setting: System property teltavan.youtube.baseUrl (app.media.parse.YouTubeBaseUrl) = baseUrl, set by start().
package standin.youtube

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import standin.audio.Wav
import standin.json
import standin.query
import standin.send

class YouTubeServer(
    /** Video id (eleven characters) -> its length in seconds. */
    private val videos: Map<String, Int>,
    private val apiKey: String = "standin-innertube-key",
) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** Every request's path and query, in order ("watch?v=..", "youtubei/v1/player?key=..", "videoplayback?.."). */
    val requests = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): YouTubeServer = apply {
        server.start()
        System.setProperty(PROPERTY, baseUrl)
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(PROPERTY)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/')
        requests += path + (exchange.requestURI.rawQuery?.let { "?$it" } ?: "")
        val params = query(exchange)
        when (path) {
            "watch" -> {
                // The page's config, as the extractor's patterns read it from the HTML.
                val html = """<html><head><script>ytcfg.set({"INNERTUBE_API_KEY":"$apiKey","VISITOR_DATA":"visitor-${params["v"].orEmpty()}"});</script></head><body></body></html>"""
                send(exchange, 200, "text/html; charset=utf-8", html.toByteArray())
            }
            "youtubei/v1/player" -> player(exchange, params["key"])
            "videoplayback" -> {
                val seconds = videos[params["id"]]
                if (seconds == null) send(exchange, 404, "text/plain", "no such video".toByteArray())
                else send(exchange, 200, if (params["itag"] == AUDIO_ITAG) "audio/mp4" else "video/mp4", Wav.tone(seconds.toDouble()))
            }
            else -> send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun player(exchange: HttpExchange, key: String?) {
        if (exchange.requestMethod != "POST" || key != apiKey) {
            send(exchange, 400, "application/json", """{"error":{"code":400,"message":"API key not valid."}}""".toByteArray())
            return
        }
        val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        val id = body["videoId"]?.jsonPrimitive?.content.orEmpty()
        val seconds = videos[id]
        json(exchange, buildJsonObject {
            if (seconds == null) {
                put("playabilityStatus", buildJsonObject { put("status", "ERROR"); put("reason", "Video unavailable") })
                return@buildJsonObject
            }
            put("playabilityStatus", buildJsonObject { put("status", "OK") })
            put("videoDetails", buildJsonObject { put("videoId", id); put("lengthSeconds", seconds.toString()) })
            put("streamingData", buildJsonObject {
                put("adaptiveFormats", buildJsonArray {
                    add(buildJsonObject {
                        put("itag", VIDEO_ITAG.toInt())
                        put("url", "$baseUrl/videoplayback?id=$id&itag=$VIDEO_ITAG")
                        put("mimeType", "video/mp4; codecs=\"avc1.4d401f\"")
                        put("bitrate", 2_500_000)
                        put("width", 1280)
                        put("height", 720)
                        put("fps", 30)
                        put("qualityLabel", "720p")
                    })
                    add(buildJsonObject {
                        put("itag", AUDIO_ITAG.toInt())
                        put("url", "$baseUrl/videoplayback?id=$id&itag=$AUDIO_ITAG")
                        put("mimeType", "audio/mp4; codecs=\"mp4a.40.2\"")
                        put("bitrate", 130_000)
                        put("audioSampleRate", "44100")
                        put("audioTrack", buildJsonObject { put("audioIsDefault", true) })
                    })
                })
            })
        })
    }

    companion object {
        const val PROPERTY = "teltavan.youtube.baseUrl"
        private const val VIDEO_ITAG = "136"
        private const val AUDIO_ITAG = "140"
    }
}
