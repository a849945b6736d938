/*
 * Requests one portal player API stream list for the given section and parses the JSON reply into
 * IptvStream values. The action name comes from the section, the credentials and optional category
 * are percent-encoded through PortalRepository, and a per-call copy of the shared HTTP client gets
 * a timeout that depends on whether a category is set.
 */
package app.iptv.reddit

import iptv.IptvPortal
import iptv.IptvSection
import iptv.IptvStream
import java.util.concurrent.TimeUnit
import kotlin.io.use
import okhttp3.Request

/**
 * Fetches the full stream list for a single content type from the portal's
 * player API, optionally filtered by category. Any failure yields an empty list.
 */
class StreamListFetcher(
    private val streamType: IptvSection,
    private val account: IptvPortal,
    private val categoryId: String
) {


    suspend fun fetch(): List<IptvStream> {
        // The when has no else branch, so every IptvSection value needs its own action string
        // here.
        val action = when (streamType) {
            IptvSection.LIVE -> "get_live_streams"
            IptvSection.MOVIE   -> "get_vod_streams"
            IptvSection.SERIES   -> "get_series"
        }
        var url = "${account.url}" +
            "/player_api.php?username=${PortalRepository.encodeValue(account.username)}" +
            "&password=${PortalRepository.encodeValue(account.password)}" +
            "&action=$action"

        if (categoryId.isNotEmpty()) {
            url += "&category_id=${PortalRepository.encodeValue(categoryId)}"
        }

        // Applies to both connect and read: 8 seconds with a category filter, 10 seconds for the
        // whole section.
        val timeoutSec = if (categoryId.isNotEmpty()) 8L else 10L

        val request = Request.Builder()
            .url(url)
            .addHeader("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
            .addHeader("Accept", "application/json, */*")
            .build()

        // newBuilder keeps the shared client's other settings, so only these two timeouts differ.
        val client = PortalRepository.client.newBuilder()
            .connectTimeout(timeoutSec, TimeUnit.SECONDS)
            .readTimeout(timeoutSec, TimeUnit.SECONDS)
            .build()

        return try {
            // The returns inside use leave fetch itself, so a non-2xx status or a missing body
            // gives an empty list and the response still closes.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return emptyList()
                val body = response.body ?: return emptyList()
                // The body is read as a character stream, so the reply is never loaded whole into
                // one string.
                PortalRepository.parseStreams(body.charStream(), streamType, null)
            }
        } catch (_: Exception) {
            emptyList()
        }
    }
}
