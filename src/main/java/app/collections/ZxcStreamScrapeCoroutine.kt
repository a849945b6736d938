package app.collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import okhttp3.MediaType.Companion.toMediaType
import app.crypto.NetworkUtils

/**
 * Scrapes ZxcStream on every server concurrently and flattens the results.
 * Returns an empty list when no media id can be resolved.
 */
suspend fun kotlinx.coroutines.CoroutineScope.ZxcStreamScrapeCoroutine(
    e: AltToggleSetting,
): List<*> {
    return try {
        // "series" is treated as "tv".
        val isTv = e.contentType == "tv" || e.contentType == "series"
        val mediaType = if (isTv) "tv" else "movie"
        // A supplied mediaId skips the lookup; if neither yields an id, no server is queried.
        val titleYear = e.mediaId ?: AudioMode.lookupId(e.title, e.year, mediaType, e.season) ?: return emptyList<String>()
        val jsonMedia = "application/json; charset=utf-8".toMediaType()

        // If any server's fetch throws, awaitAll rethrows it, so the catch returns empty and
        // discards every server's results.
        return CatalogCollector.servers.map { server ->
            async {
                fetchCategory(jsonMedia, server as String, titleYear, mediaType, e, isTv)
            }
        }.awaitAll().flatten()

    } catch (e: Exception) {
        return NetworkUtils.logDebugAndReturnEmpty("Error scraping ZxcStream: ", e.message, "ZxcStreamScraper")
    }
}
