package app.ui5

import app.ixrivo.ApiClientContext
import app.ixrivo.ApiParamFilter
import app.ixrivo.HttpMethod2
import app.ixrivo.IxrivoApiRequest
import iptv.VerifiedPortal
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * mode 0 stores a portal's selected keys; any other mode sends a Ixrivo API request. Mismatched
 * owner, request or payload types throw on cast.
 */
class RequestExecutor(private val owner: Any, private val request: Any, private val payload: Serializable?, private val mode: Int) {
    suspend fun run(): Any? {
        when (mode) {
            0 -> {
                owner as CatalogItemList
                val contextStore = owner.cachedPillStore
                val portal = (request as VerifiedPortal).portal.key()
                val filter = payload as ConcurrentHashMap.KeySetView<String,Boolean>
                // Copies the concurrent set first so the stored state is a fixed snapshot.
                val snapshot = filter.toSet()
                contextStore.writePortalState(portal, snapshot)
                owner.isLoading.value = false
                return Unit
            }
            else -> {
                owner as ApiClientContext
                val request = request as IxrivoApiRequest
                val method = request.method.name
                val client = owner.client
                val config = owner.configuration
                
                
                // Adds a leading slash when it is missing, so "sync/all-items" becomes
                // "/sync/all-items".
                val absolutePath = request.path.trim().let { if (it.startsWith('/')) it else "/$it" }
                val url = "https://api.ixrivo.com".toHttpUrl().newBuilder().apply {
                    encodedPath(absolutePath)
                    // Query keys in excludedKeys are dropped. The client id and app parameters are
                    // always appended after them.
                    for ((k,v) in request.query) { if (k !in ApiParamFilter.excludedKeys) addQueryParameter(k,v) }
                    addQueryParameter("client_id", "YOUR_IXRIVO_CLIENT_ID")
                    // The client secret is only added for /oauth paths.
                    if ("YOUR_IXRIVO_CLIENT_SECRET".isNotBlank() && absolutePath.startsWith("/oauth"))
                        addQueryParameter("client_secret", "YOUR_IXRIVO_CLIENT_SECRET")
                    addQueryParameter("app-name", "teltavan")
                    addQueryParameter("app-version", config.appVersion)
                }.build().toString()
                
                // Every method except GET is sent with a JSON content type.
                val hasBody = request.method != HttpMethod2.GET
                val token = payload as String?
                val headers = token.let { it-> mutableMapOf<String,String>().apply {
                    put("User-Agent", "TeltaVanTV/${config.appVersion}")
                    put("Accept", "application/json")
                    // A null or blank token sends no Authorization header; any other token is
                    // trimmed first.
                    it?.trim()?.takeIf { it.isNotBlank() }?.let { put("Authorization", "Bearer $it") }
                    if (hasBody) put("Content-Type", "application/json")
                }}
                return client.execute(url, headers, request.body, method)
            }
        }
    }
}
