/*
 * Turns a watch history into one completed progress entry per series, choosing the episode that
 * represents each series either by latest viewing or by highest season and episode.
 */
package app.trakt

import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.WatchedItem

class WatchedSeriesProgressBuilder(
    private val store: ProgressRepository,
) {
    suspend fun build(
        items: List<WatchedItem>,
        newestFirst: Boolean,
    ): List<WatchProgress> {
        // Keeps series or tv items with an episode and a season other than 0 whose content id is
        // neither blank nor a bare tmdb, imdb or trakt prefix; grouping uses the untrimmed id.
        val groups = items
            .filter { it.contentType.equals("series", ignoreCase = true) || it.contentType.equals("tv", ignoreCase = true) }
            .filter { it.season != null && it.episode != null }
            .filter { it.season != 0 }
            .filter { it.contentId?.trim()?.isNotEmpty() == true }
            .filter { it.contentId!!.trim().lowercase() !in setOf("tmdb", "imdb", "trakt", "tmdb:", "imdb:", "trakt:") }
            .groupBy { it.contentId!! }

        return groups.mapNotNull { (contentId, watched) ->
            val latest = if (newestFirst) {
                // Example: S1E5 watched at 200 and S2E1 watched at 100 picks S1E5 here, while the
                // other branch picks S2E1.
                watched.maxWithOrNull(compareBy<WatchedItem> { it.watchedAt }.thenBy { it.season ?: 0 }.thenBy { it.episode ?: 0 })
            } else {
                watched.maxWithOrNull(compareBy<WatchedItem> { it.season ?: 0 }.thenBy { it.episode ?: 0 }.thenBy { it.watchedAt })
            } ?: return@mapNotNull null

            // Each entry gets 100 percent progress and the chosen item's watchedAt as lastWatched,
            // and a missing title falls back to the content id.
            WatchProgress(
                contentId = contentId,
                contentType = latest.contentType,
                title = latest.title ?: contentId,
                null,
                null,
                null,
                videoId = contentId,
                season = latest.season,
                episode = latest.episode,
                null,
                1L,
                1L,
                lastWatched = latest.watchedAt,
                progressPercent = 100f,
            )
        }
    }
}
