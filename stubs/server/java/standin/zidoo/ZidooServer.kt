// Stand-in for a Zidoo player's local control API (the device answers on 127.0.0.1:9529): GET
// ZidooVideoPlay/getPlayStatus answers status 200 and, while a video plays, that video's path,
// place and length ("video": path, currentPosition, duration, in ms). [play] sets the video it is
// given. Loopback only, on a free port. Setting: System property teltavan.zidoo.baseUrl
// (ZidooBaseUrl.PROPERTY) = baseUrl.
package standin.zidoo

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.json
import standin.send

class ZidooServer {
    /** A video the device plays, its place and length in ms. */
    data class Video(val path: String, val positionMs: Long, val durationMs: Long)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    @Volatile var playing: Video? = null

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                if (it.requestURI.rawPath.trim('/') != "ZidooVideoPlay/getPlayStatus") {
                    return@use send(it, 404, "text/plain", "not found".toByteArray())
                }
                val video = playing
                json(it, buildJsonObject {
                    put("status", 200)
                    if (video != null) put("video", buildJsonObject {
                        put("path", video.path)
                        put("currentPosition", video.positionMs)
                        put("duration", video.durationMs)
                    })
                })
            }
        }
    }

    fun play(video: Video) {
        playing = video
    }

    fun start(): ZidooServer = apply {
        server.start()
        System.setProperty(PROPERTY, baseUrl)
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(PROPERTY)
    }

    private companion object {
        const val PROPERTY = "teltavan.zidoo.baseUrl"
    }
}
