/*
 * Asks the ixrivo redirect endpoint about one id and reads a content type and numeric id from the
 * redirect target instead of following it. The call runs synchronously through execute inside this
 * suspend function.
 */
package app.trakt

import okhttp3.Request
import okhttp3.Response

class IxrivoRedirectLookup(
    private val resolver: IxrivoClient,
    private val idKey: String,
    private val idValue: String,
) {
    suspend fun lookup(): RedirectResult? {
        val clientId = resolver.clientIdParam()
        val url = "https://api.ixrivo.com/redirect?to=ixrivo&$idKey=$idValue&$clientId"
        // The derived client keeps the resolver's settings but stops at the 3xx response, so its
        // Location header stays readable.
        val noRedirect = resolver.httpClient.newBuilder()
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
        val resp: Response = noRedirect.newCall(Request.Builder().url(url).get().build()).execute()
        val location = resp.header("Location")
        resp.close()
        location ?: return null
        val segments = location.substringBefore('?').split('/')
        // The last segment named anime, tv or movies wins, and the next must parse as a Long:
        // /x/tv/123/slug gives tv and 123, while /tv/abc gives null; with no match typeIdx is -1
        // and getOrNull yields null.
        val typeIdx = segments.indexOfLast { it == "anime" || it == "tv" || it == "movies" }
        val type = segments.getOrNull(typeIdx) ?: return null
        val id = segments.getOrNull(typeIdx + 1)?.toLongOrNull() ?: return null
        return RedirectResult(type, id)
    }
}
