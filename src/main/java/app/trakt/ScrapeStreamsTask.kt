/*
 * Runs one plugin scraper for a requested title and sends its streams to a channel that several
 * scrapers share. The requested id is parsed into a string id, a numeric id and a season and
 * episode. When no usable title hint exists and the id is numeric, the title and year are looked
 * up through MetaCommentsLoader. PluginScrapeTask is then invoked with an AddonStreamSender on the
 * channel. Errors other than cancellation are logged and dropped. Each run increments a shared
 * finished counter, and the run that brings it to totalCount closes the channel, so totalCount
 * must match the number of tasks sharing it.
 */
package app.trakt

import android.util.Log
import app.subs.PluginScrapeTask
import com.teltavan.tv.core.plugin.resolvePluginSeasonEpisode
import app.ui.detail2.MetaCommentsLoader
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

class ScrapeStreamsTask(
    private val contentId: String?,
    private val requestedId: String,
    private val seasonHint: Int?,
    private val episodeHint: Int?,
    private val titleHint: String?,
    private val yearHint: Int?,
    private val pluginClient: StreamRepositoryImpl,
    private val pluginId: String,
    private val finishedCount: AtomicInteger,
    private val totalCount: Int,
    private val resultChannel: Channel<List<Stream>>
) {
    suspend fun run() {
            try {
                // contentId wins; otherwise an id like tt123:1:2 gives tt123, and an id not
                // starting with tt gives null.
                val tmdbId = contentId ?: (if (requestedId.startsWith("tt")) {
                    requestedId.substringBefore(":")
                } else {
                    null
                })
                // An id starting with tt is kept whole, so toIntOrNull yields null for it;
                // otherwise the part before the first colon is used, e.g. 1399:1:2 gives 1399.
                val rawPid = if (requestedId.startsWith("tt")) requestedId else requestedId.substringBefore(":")
                val tmdbIdInt = rawPid.toIntOrNull()
                val (initSeason, initEpisode) = resolvePluginSeasonEpisode(
                    requestedId,
                    seasonHint,
                    episodeHint
                )
                var resolvedSeason = initSeason
                var resolvedEpisode = initEpisode

                // Resolve title/year first, then query the plugin.
                var resolvedTitle = if (titleHint.isNullOrBlank() || titleHint.startsWith("tt")) requestedId else titleHint
                var resolvedYear = yearHint
                // Metadata is fetched only when the id parsed as a number, so tt ids keep the raw
                // id as the title.
                if ((resolvedTitle == requestedId || resolvedTitle.startsWith("tt")) && tmdbIdInt != null) {
                    val meta = withContext(Dispatchers.IO) {
                        MetaCommentsLoader(
                            tmdbClient = pluginClient.tmdbClient,
                            pluginId = pluginId,
                            tmdbId = tmdbIdInt,
                            contentId = null
                        )()
                    }
                    // A null or blank looked-up title is ignored, keeping the fallback title and
                    // the year hint.
                    if (meta != null && meta.first.isNotBlank()) {
                        resolvedTitle = meta.first
                        resolvedYear = meta.second
                    }
                }
                withContext(Dispatchers.IO) {
                    PluginScrapeTask(
                        pluginClient.pluginScraper,
                        pluginId,
                        resolvedTitle,
                        resolvedYear,
                        resolvedSeason,
                        resolvedEpisode,
                        tmdbId,
                        tmdbIdInt,
                        AddonStreamSender(resultChannel, null)
                    ).invoke()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The failure is only logged, and this scraper then contributes no streams.
                Log.e("StreamRepositoryImpl", "TeltaVan P2P scraping failed: ${e.message}")
            } finally {
                // Close the channel once every scraper has finished.
                if (finishedCount.incrementAndGet() >= totalCount) {
                    resultChannel.close()
                }
            }
    }
}
