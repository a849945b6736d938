/*
 * Fetches a server configuration document from a candidate URL and returns it as a Result. The URL
 * is normalized by DiscoveryClient, refused if it names the backend's host and port, then
 * requested. Each failure (connection, non-success status, HTTPS-to-HTTP redirect, missing or
 * oversized body) becomes a DiscoveryException with its own DiscoveryFailure. A body that passes
 * is handed back to DiscoveryClient for parsing.
 */
package app.discovery

import com.teltavan.tv.domain.model.ServerConfiguration
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

private const val BACKEND_BASE_URL = ""
private const val VERSION_NAME = "1.1.2"
/**
 * Upper bound in bytes on the accepted response body; a body of exactly this size is still
 * allowed.
 */
private const val MAX_RESPONSE_BYTES = 65536

class ServerClient {
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .callTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Runs on the IO dispatcher and turns every thrown error into a failed Result, except
     * CancellationException, which onFailure rethrows so coroutine cancellation still propagates.
     */
    suspend fun fetchConfiguration(candidateUrl: String): Result<ServerConfiguration> = withContext(Dispatchers.IO) {
        runCatching {
            val normalizedUrl = DiscoveryClient.normalizeUrl(candidateUrl)
            val requestedUrl = normalizedUrl.toHttpUrlOrNull()
            val officialUrl = BACKEND_BASE_URL.trim().toHttpUrlOrNull()
            // HttpUrl.port fills in the scheme's default, so an explicit default port and an
            // omitted one compare equal here.
            if (
                requestedUrl != null &&
                officialUrl != null &&
                requestedUrl.host.equals(officialUrl.host, ignoreCase = true) &&
                requestedUrl.port == officialUrl.port
            ) {
                throw DiscoveryException(DiscoveryFailure.OFFICIAL_SERVER)
            }

            val request = Request.Builder()
                .url(normalizedUrl)
                .header("Accept", "application/json")
                .header("User-Agent", "com.teltavan.tv/${VERSION_NAME.ifBlank { "dev" }}")
                .get()
                .build()
            // Mapping IOException here keeps network failures distinct from the HTTP and document
            // errors raised below.
            val response = try {
                httpClient.newCall(request).execute()
            } catch (error: IOException) {
                throw DiscoveryException(DiscoveryFailure.CONNECTION_FAILED, cause = error)
            }

            response.use { result ->
                if (!result.isSuccessful) {
                    throw DiscoveryException(DiscoveryFailure.HTTP_ERROR, statusCode = result.code)
                }
                // Reject redirects that downgrade an HTTPS request to plain HTTP.
                if (normalizedUrl.startsWith("https://", ignoreCase = true) &&
                    result.request.url.scheme != "https"
                ) {
                    throw DiscoveryException(DiscoveryFailure.CONNECTION_FAILED)
                }

                val body = result.body ?: throw DiscoveryException(DiscoveryFailure.INVALID_DOCUMENT)
                val bytes = ByteArrayOutputStream()
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                // Stop reading once the document exceeds the size cap.
                body.byteStream().use { input ->
                    while (bytes.size() <= MAX_RESPONSE_BYTES) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        bytes.write(buffer, 0, read)
                    }
                }
                if (bytes.size() > MAX_RESPONSE_BYTES) {
                    throw DiscoveryException(DiscoveryFailure.RESPONSE_TOO_LARGE)
                }
                // The body is decoded as UTF-8 and parsed against the normalized URL, not the raw
                // candidate.
                DiscoveryClient.parseDocument(
                    normalizedUrl,
                    bytes.toString(Charsets.UTF_8.name()),
                )
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
        }
    }
}
