/*
 * Collects CollectionItem results for one CollectionRequest from several groups of sources, with
 * one public method per group. Each method decides between tv and movie, takes the count from the
 * request or looks it up with HttpScraper.fetchCount, and returns an empty list if neither gives
 * one, before any job starts. It then launches one async job per entry in that group's list inside
 * the caller's scope, waits for all of them, and merges their results.
 */
package app.collections

import app.auth.AddAddonLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ScraperTask(private val query: CollectionRequest) {

    /**
     * Only lowercase "tv" or "series" counts as TV here, so "TV" is treated as a movie. awaitAll
     * rethrows the first job failure, so one failing site sends the whole call to the catch
     * instead of returning partial results.
     */
    suspend fun scrapeFrames(scope: CoroutineScope): List<CollectionItem> {
        val isTV = query.type == "tv" || query.type == "series"

        return try {
            val mediaType = if (isTV) "tv" else "movie"
            val count = query.count ?: HttpScraper.fetchCount(
                query.externalId, query.title, mediaType, query.year
            ) ?: return emptyList()

            val jobs = SiteList.sites.map { (host, referer) ->
                scope.async {
                    FrameFetch(
                        count = count, mediaType = mediaType,
                        host = host, isTV = isTV, query = query, referer = referer
                    )
                }
            }

            jobs.awaitAll().flatten()
        } catch (e: Exception) {
            logDebugAndReturnEmpty("Error scraping Frame: ", e.message, "FrameScraper")
        }
    }

    suspend fun scrapeShows(scope: CoroutineScope): List<CollectionItem> {
        // Unlike the other methods, this match ignores case, so "TV" or "Series" counts as TV.
        // There is also no catch, so a failure from fetchCount or any job reaches the caller.
        val isTV   = query.type.equals("tv", ignoreCase = true) ||
                query.type.equals("series", ignoreCase = true)
        val count  = query.count ?: HttpScraper.fetchCount(
            query.externalId, query.title, if (isTV) "tv" else "movie", query.year
        ) ?: return emptyList()

        // Changes every 50 minutes
        val hours  = System.currentTimeMillis() / 3_000_000L
        // Every job started by one call gets the same hours value as its timeSlot.
        val jobs   = ServerList.servers.map { server ->
            scope.async {
                ShowFetch(
                    server = server, timeSlot = hours, isTV = isTV,
                    query = query, count = count
                )
            }
        }

        // distinctBy keeps the first item for each key in server order and drops later duplicates.
        return jobs.awaitAll().flatten().distinctBy { it.key }
    }

    suspend fun scrapeVidGod(scope: CoroutineScope): List<CollectionItem> {
        return try {
            val isTV = query.type == "tv" || query.type == "series"
            val type = if (isTV) "tv" else "movie"
            val count = query.count ?: HttpScraper.fetchCount(
                query.externalId, query.title, type, query.year
            ) ?: return emptyList()

            val jobs = VidGodServers.servers.map { server ->
                scope.async {
                    AddAddonLambda(server, type, count, query)
                }
            }
            jobs.awaitAll().flatten()
        } catch (e: Exception) {
            logDebugAndReturnEmpty("Error scraping VidGod: ", e.message, "VidGodScraper")
        }
    }

    suspend fun scrapeVidZee(scope: CoroutineScope): List<CollectionItem> {
        return try {
            val isTV = query.type == "tv" || query.type == "series"
            val type = if (isTV) "tv" else "movie"
            val count = query.count ?: HttpScraper.fetchCount(
                query.externalId, query.title, type, query.year
            ) ?: return emptyList()

            val jobs = VidZeeServers.servers.map { server ->
                scope.async {
                    VidZeeFetch(isTV, count, query, server)
                }
            }
            // Each job yields at most one item, so null results are dropped rather than lists
            // being flattened.
            jobs.awaitAll().filterNotNull()
        } catch (e: Exception) {
            logDebugAndReturnEmpty("Error scraping VidZee: ", e.message, "VidZeeScraper")
        }
    }
}
