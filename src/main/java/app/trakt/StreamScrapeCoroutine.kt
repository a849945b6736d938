/*
 * Scrapes one source for streams. It derives an IMDb id, a numeric id, season, episode and a
 * searchable title from the raw id, then forwards each scraped result into a shared channel.
 * Concurrent scrapes share the counter and the channel, and whichever finishes as number
 * totalCount closes the channel.
 */
package app.trakt

import com.teltavan.tv.core.plugin.resolvePluginSeasonEpisode
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel

private suspend fun StreamRepository.streamScrapeCoroutine(
    imdbId: String?,
    rawId: String,
    seasonHint: Int?,
    episodeHint: Int?,
    title: String?,
    releaseYear: Int?,
    sourceName: String,
    completedCount: AtomicInteger,
    totalCount: Int,
    resultChannel: Channel<StreamResult>
) {
    try {
                // For "tt123:1:2" with no imdbId, this yields "tt123".
                val resolvedImdbId = imdbId ?: if (rawId.startsWith("tt")) rawId.substringBefore(":") else null
                // For "456:1:2" this yields 456, and ids starting with "tt" give null.
                val tmdbEpisodeHint = rawId.substringBefore(":").toIntOrNull()?.takeIf { !rawId.startsWith("tt") }
                val (resolvedSeason, resolvedEpisode) = resolvePluginSeasonEpisode(rawId, seasonHint, episodeHint)
                // Blank titles and titles starting with "tt" fall back to the raw id.
                var resolvedTitle = title?.takeIf { it.isNotBlank() && !it.startsWith("tt") } ?: rawId
                var resolvedYear = releaseYear
                // No usable title yet: look title and year up by the numeric id
                if ((resolvedTitle == rawId || resolvedTitle.startsWith("tt")) && tmdbEpisodeHint != null) {
                    val tmdbFallback = tmdbService.fetchTitleAndYear(sourceName, tmdbEpisodeHint)
                    if (tmdbFallback != null && tmdbFallback.first.isNotBlank()) {
                        resolvedTitle = tmdbFallback.first
                        resolvedYear = tmdbFallback.second
                    }
                }

                httpScraper.scrape(sourceName, resolvedTitle, resolvedYear, resolvedSeason, resolvedEpisode, resolvedImdbId, tmdbEpisodeHint) { stream ->
                    resultChannel.send(stream)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops, and other failures are only
                // logged.
                if (e is kotlinx.coroutines.CancellationException) throw e
                android.util.Log.e("StreamRepositoryImpl", "TeltaVanHTTP scraping failed: ${e.message}")
            } finally {
                // Runs even after failure or cancellation, so every scrape still counts toward
                // closing the channel.
                val completed = completedCount.incrementAndGet()
                if (completed >= totalCount) {
                    resultChannel.close()
                }
            }
}
