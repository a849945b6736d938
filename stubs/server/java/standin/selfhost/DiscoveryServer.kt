// Stand-in for a self-hosted TeltaVan server's discovery endpoint (/.well-known/teltavan, under
// the server's root or a sub-path), which app.discovery.ServerClient reads when the user types a
// server address. The document is built from the settings it is given. Loopback only; the address
// the user types is baseUrl.
package standin.selfhost

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class DiscoveryServer(
    private val backendUrl: String,
    private val publishableKey: String,
    private val emailPasswordAuth: Boolean = true,
    private val tvLogin: Boolean = true,
    private val version: Int = 1,
    private val basePath: String = "",
) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}$basePath"

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                if (it.requestURI.rawPath.trimEnd('/') != "$basePath/.well-known/teltavan") {
                    it.sendResponseHeaders(404, -1)
                    return@use
                }
                val body = document().toString().toByteArray()
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(200, body.size.toLong())
                it.responseBody.write(body)
            }
        }
    }

    fun start(): DiscoveryServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun document() = buildJsonObject {
        put("version", version)
        put("service", "teltavan")
        put("self_hosted", true)
        put("backend_url", backendUrl)
        put("publishable_key", publishableKey)
        put("capabilities", buildJsonObject {
            put("email_password_auth", emailPasswordAuth)
            put("tv_login", tvLogin)
        })
    }
}
