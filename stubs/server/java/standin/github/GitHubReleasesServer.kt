// Stand-in for the GitHub releases API that app.update.UpdateRepository reads through
// GitHubReleaseApi: the release list and the latest release of one repository, answered from the
// releases it is given (newest first, as GitHub lists them), and the assets' downloads (generated
// bytes of the listed size). Loopback only, on a free port; the
// Retrofit base URL is baseUrl. Setting: System property teltavan.github.baseUrl
// (com.teltavan.tv.data.remote.api.GitHubBaseUrl) = baseUrl, set by start().
package standin.github

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.json
import standin.send

class GitHubReleasesServer(
    private val owner: String,
    private val repo: String,
    private val releases: List<Release>,
    /** When set, the list endpoint fails with 500 and only /latest answers, as during an outage. */
    private val listFails: Boolean = false,
) {
    data class Release(val tag: String, val prerelease: Boolean = false, val assets: List<String> = emptyList())

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                val path = it.requestURI.rawPath.trimEnd('/')
                val root = "/repos/$owner/$repo/releases"
                when {
                    path == root && !listFails -> json(it, buildJsonArray { releases.forEach { r -> add(toJson(r)) } })
                    // GitHub's latest is the newest release that is neither a draft nor a pre-release.
                    path == "$root/latest" -> releases.firstOrNull { r -> !r.prerelease }
                        ?.let { r -> json(it, toJson(r)) } ?: send(it, 404, "application/json", "{}".toByteArray())
                    path == root -> send(it, 500, "application/json", "{}".toByteArray())
                    // An asset's download: as many bytes as its listed size.
                    path.startsWith("/download/") -> send(it, 200, "application/vnd.android.package-archive",
                        ByteArray(assetSize(path.substringAfterLast('/')).toInt()) { i -> (i % 251).toByte() })
                    else -> send(it, 404, "application/json", "{}".toByteArray())
                }
            }
        }
    }

    fun start(): GitHubReleasesServer = apply {
        server.start()
        System.setProperty(PROPERTY, baseUrl)
    }

    fun stop() = server.stop(0)

    companion object {
        const val PROPERTY = "teltavan.github.baseUrl"
    }

    private fun assetSize(name: String): Long = 100_000L + name.length

    private fun toJson(release: Release): JsonObject = buildJsonObject {
        put("tag_name", release.tag)
        put("name", "Release ${release.tag}")
        put("body", "Changes in ${release.tag}")
        put("html_url", "${baseUrl}$owner/$repo/releases/tag/${release.tag}")
        put("prerelease", release.prerelease)
        put("draft", false)
        put("assets", buildJsonArray {
            release.assets.forEach { name ->
                add(buildJsonObject {
                    put("name", name)
                    put("browser_download_url", "${baseUrl}download/${release.tag}/$name")
                    put("size", assetSize(name))
                })
            }
        })
    }
}
