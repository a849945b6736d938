/*
 * Works out a media type string for an http or https URL by sending requests through the shared
 * base client from DataSourceFactories. probe copies the caller's headers once and passes that
 * copy to probeOnce for each method; the first non-null result is returned, and an exception in
 * one attempt only moves on to the next. probeOnce checks, in order, the final URL after any
 * redirects, the Content-Type header, all response headers, then, for GET only, the start of the
 * body, and finally a URL-based fallback.
 */
package app.player

import okhttp3.Request

private val PROBE_UA = "Mozilla/5.0 (Linux; Android 13; Android TV) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
class UrlProbe(
    val url: String,
    val headers: Map<String, String>
) {

    // Tries a HEAD request first, then a ranged GET; failures of one attempt fall through to the next.
    fun probe(): String? {
        // The scheme check ignores case; any other scheme returns null without sending a request.
        if (!url.startsWith("http://", true)) {
            if (!url.startsWith("https://", true)) return null
        }
        StreamMimeTypes.copyHeaders(headers).let { copied ->
            listOf("HEAD", "GET").forEach { method ->
                runCatching { probeOnce(method, copied) }.getOrNull()?.let { type ->
                    return type
                }
            }
        }
        return null
    }

    private fun probeOnce(method: String, headers: Map<String, String>): String? {
        val requestBuilder = Request.Builder().url(url)
        if (method == "GET") {
            // Any Range header from the caller is skipped below, so this range is the only one
            // sent.
            requestBuilder.header("Range", "bytes=0-2048")
        }
        headers.forEach { (key, value) ->
            if (!key.equals("Range", ignoreCase = true)) {
                requestBuilder.header(key, value)
            }
        }
        // The default User-Agent is added only when the caller gave none under any casing.
        if (headers.keys.none { it.equals("User-Agent", ignoreCase = true) }) {
            requestBuilder.header("User-Agent", PROBE_UA)
        }
        val response = DataSourceFactories.getBaseClient().newCall(requestBuilder.build()).execute()
        return response.use { resp ->
            if (!resp.isSuccessful && resp.code !in 200..308) return@use null
            val finalUrl = resp.request.url.toString()
            StreamMimeTypes.extractFromUrl(finalUrl)?.let { return@use it }
            StreamMimeTypes.extractFromContentType(resp.header("Content-Type"))
                ?.let { return@use it }
            val respHeaders = mutableMapOf<String, String>()
            for (name in resp.headers.names()) {
                // A repeated header name keeps a single map entry.
                respHeaders[name] = resp.header(name).orEmpty()
            }
            StreamMimeTypes.extractFromHeaders(respHeaders)?.let { return@use it }
            // A HEAD response has no body to inspect, so it goes straight to the fallback.
            if (method != "GET") {
                return@use StreamMimeTypes.extractFromFallback(finalUrl)
            }
            val nonEmpty = resp.body?.byteStream()?.use { stream ->
                val buffer = ByteArray(512)
                // A single read takes at most 512 bytes, which can be fewer than the requested
                // range.
                val bytesRead = stream.read(buffer)
                if (bytesRead > 0) {
                    String(buffer, 0, bytesRead, Charsets.UTF_8)
                } else {
                    null
                }
            }
            StreamMimeTypes.extractFromBody(nonEmpty)?.let { return@use it }
            StreamMimeTypes.extractFromFallback(finalUrl)
        }
    }
}
