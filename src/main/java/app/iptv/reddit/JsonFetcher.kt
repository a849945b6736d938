package app.iptv.reddit

import java.util.concurrent.TimeUnit
import okhttp3.Request

// Fetches a URL's body as text, with the probe's User-Agent and Accept header. Returns null on any
// failure (bad URL, network error, non-2xx or missing body).
class JsonFetcher(private val url: String, private val timeoutSeconds: Long) {

    suspend fun fetch(): String? {
        // Building the request throws on a malformed URL, which becomes a null result.
        val req = try {
            Request.Builder().url(url)
                .addHeader("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
                .addHeader("Accept", "application/json, */*")
                .build()
        }
        catch (e: Exception) {
            return null
        }
        return try {
            // The shared client already uses a 10 second timeout.
            val client = if (timeoutSeconds == 10L) Prober.baseClient
                         else Prober.baseClient.newBuilder()
                             .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                             .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                             .build()
            // use closes the response on every path, including the early null return for a non-2xx
            // status.
            client.newCall(req).execute().use { r ->
                if (!r.isSuccessful) return null
                // A failure while reading the body is caught below and also gives null.
                return r.body?.string()
            }
        }
        catch (e: Exception) {
            null
        }
    }
}
