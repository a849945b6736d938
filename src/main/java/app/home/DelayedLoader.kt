/*
 * Runs one delayed trailer lookup for a home entry and passes the result to ContinueWatchingSync
 * on the main dispatcher. It proceeds only if the owner's active token still equals this loader's
 * token, and it always frees its key in loadingKeys.
 */
package app.home

import app.sync.ContinueWatchingSync
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class DelayedLoader(
    private val owner: HomeViewModel,
    private val token: Long,
    private val key: String,
    private val query: String,
    private val sourceId: String,
    private val lang: String,
    private val title: String
) {
    suspend fun run() {
        try {
            delay(180L)
            // A newer request changes activeToken during the 180 ms wait, and then this run does
            // only the cleanup.
            if (owner.activeToken == token) {
                val imdbId = try {
                    owner.tmdbService.resolveImdbId(key, query)
                } catch (e: CancellationException) {
                    // Rethrowing cancellation lets the coroutine stop. Any other failure leaves
                    // the id null, and the trailer lookup runs without a preferred id.
                    throw e
                } catch (e: Exception) {
                    null
                }
                val trailerUrl = owner.trailerService.resolveTrailer(
                    query = sourceId,
                    year = extractYear(owner, lang),
                    preferredId = imdbId,
                    mediaType = query
                )
                withContext(Dispatchers.Main) {
                    ContinueWatchingSync(trailerUrl, title, owner, key, sourceId, lang)()
                }
            }
        } finally {
            // This runs on cancellation, failure or a stale token alike, so the key can be loaded
            // again.
            owner.loadingKeys.remove(key)
        }
    }
}
