// Stand-in for the app's own site that the support screen reads (app.trakt.ObserveSettingsAction
// through SupportersApi, app.trakt.UniqueContributionsRepository through UniqueContributionsApi):
// the supporters list (GET /api/supporters) and the contributors' counts
// (GET /api/unique-contributions), answered from the people it is given. Loopback only, on a free
// port; the Retrofit base URL is baseUrl.
package standin.site

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.json
import standin.send

class SupportSiteServer(
    private val supporters: List<Supporter> = emptyList(),
    private val contributors: List<Contributor> = emptyList(),
) {
    data class Supporter(val id: String, val name: String, val url: String? = null, val since: String)
    data class Contributor(val name: String, val tv: Int, val mobile: Int = 0, val web: Int = 0)

    /** When set, every endpoint answers 503, as while the site is down. */
    @Volatile var down = false

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                when {
                    down -> send(it, 503, "application/json", "{}".toByteArray())
                    it.requestURI.rawPath == "/api/supporters" -> json(it, buildJsonObject {
                        put("supporters", buildJsonArray {
                            supporters.forEach { s ->
                                add(buildJsonObject {
                                    put("id", s.id); put("name", s.name); put("url", s.url); put("created_at", s.since)
                                })
                            }
                        })
                    })
                    it.requestURI.rawPath == "/api/unique-contributions" -> json(it, buildJsonObject {
                        put("contributors", buildJsonArray {
                            contributors.forEach { c ->
                                add(buildJsonObject {
                                    put("name", c.name); put("tv", c.tv); put("mobile", c.mobile); put("web", c.web)
                                    put("total", c.tv + c.mobile + c.web)
                                })
                            }
                        })
                    })
                    else -> send(it, 404, "application/json", "{}".toByteArray())
                }
            }
        }
    }

    fun start(): SupportSiteServer = apply { server.start() }

    fun stop() = server.stop(0)
}
