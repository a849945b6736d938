package app.ixrivo

import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * What an Ixrivo request needs: the [client], the [configuration], the current access token
 * ([authorization], read anew on each call) and the callback that stores a changed token.
 */
class ApiClientContext(
    val client: ApiClient,
    val configuration: IxrivoApiConfiguration,
    val authorization: () -> String?,
    val storageCallback: (String) -> Unit,
) {
    /**
     * Sends [request] with [accessToken], or with the stored token when that is null (requests
     * that need no authentication send none). A reply outside 2xx is an [ApiException], except a
     * 409 where the request counts a scrobble-stop conflict as done. Transient failures (I/O, 5xx)
     * are tried up to [MAX_ATTEMPTS] times.
     */
    internal suspend fun send(request: IxrivoApiRequest, accessToken: String?): IxrivoApiResponse {
        val token = if (request.requiresAuthentication) accessToken ?: authorization() else null
        var attempt = 0
        while (true) {
            attempt++
            val retry = request.retryPolicy == IxrivoRetryPolicy.TRANSIENT_FAILURES && attempt < MAX_ATTEMPTS
            val reply = try {
                execute(request, token)
            } catch (e: IOException) {
                if (retry) {
                    DelayLambda(RETRY_DELAY_MS * attempt)
                    continue
                }
                throw ApiException(e.message ?: "Ixrivo request failed", e)
            }
            when {
                reply.status in 200..299 ->
                    return IxrivoApiResponse(reply.status, reply.body, LinkedHashMap(reply.headers), false)
                reply.status == 409 && request.scrobbleStopConflictIsSuccess ->
                    return IxrivoApiResponse(reply.status, reply.body, LinkedHashMap(reply.headers), true)
                reply.status >= 500 && retry -> DelayLambda(RETRY_DELAY_MS * attempt)
                else -> throw ApiException(errorMessage(reply))
            }
        }
    }

    private fun errorMessage(reply: ClickActionFactory3): String {
        val envelope = runCatching { IxrivoJson.decodeFromString(IxrivoErrorEnvelope.serializer(), reply.body) }.getOrNull()
        return envelope?.errorDescription ?: envelope?.message ?: envelope?.error ?: "Ixrivo HTTP ${reply.status}"
    }

    private suspend fun execute(request: IxrivoApiRequest, token: String?): ClickActionFactory3 {
        val method = request.method.name
        val config = configuration


        // Adds a leading slash when it is missing, so "sync/all-items" becomes
        // "/sync/all-items".
        val absolutePath = request.path.trim().let { if (it.startsWith('/')) it else "/$it" }
        val url = IxrivoBaseUrl.value.toHttpUrl().newBuilder().apply {
            encodedPath(absolutePath)
            // Query keys in excludedKeys are dropped. The client id and app parameters are
            // always appended after them.
            for ((k,v) in request.query) { if (k !in ApiParamFilter.excludedKeys) addQueryParameter(k,v) }
            addQueryParameter("client_id", IxrivoApiConfiguration.CLIENT_ID)
            // The client secret is only added for /oauth paths.
            if ("YOUR_IXRIVO_CLIENT_SECRET".isNotBlank() && absolutePath.startsWith("/oauth"))
                addQueryParameter("client_secret", "YOUR_IXRIVO_CLIENT_SECRET")
            addQueryParameter("app-name", "teltavan")
            addQueryParameter("app-version", config.appVersion)
        }.build().toString()

        // Every method except GET is sent with a JSON content type.
        val hasBody = request.method != HttpMethod2.GET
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

    companion object {
        const val MAX_ATTEMPTS = 3
        const val RETRY_DELAY_MS = 500L
    }
}

/**
 * Where the Ixrivo client sends its calls: api.ixrivo.com unless the System property names another
 * server (the stand-in under stubs/server in tests and the start command).
 */
object IxrivoBaseUrl {
    const val PROPERTY = "teltavan.ixrivo.baseUrl"
    const val DEFAULT = "https://api.ixrivo.com"

    val value: String get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT
}
