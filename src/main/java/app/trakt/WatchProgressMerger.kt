/*
 * Folds recent, unfinished incoming progress for one content id into that series' existing episode
 * map, keyed by season and episode.
 */
package app.trakt

import com.teltavan.tv.domain.model.WatchProgress

class WatchProgressMerger(
    private val contentId: String,
    private val source: TraktProgressService,
) {
    fun merge(
        existing: Map<String, SeriesProgress>,
        incoming: Map<String, WatchProgress>,
    ): Map<Pair<Int, Int>, WatchProgress> {
        val nowMs = System.currentTimeMillis()
        val merged = existing[contentId]?.episodes
            ?.toMutableMap()
            ?: mutableMapOf()
        // Only entries not completed, updated within ABANDONED_PROGRESS_WINDOW_MS of now and
        // passing traktMatches after the Trakt ids are filled in are kept.
        incoming.values
            .asSequence()
            .filter { !it.isCompleted && (nowMs - it.updatedAt) <= ABANDONED_PROGRESS_WINDOW_MS }
            .map { progress -> withTraktIdsIfMissing(progress) }
            .filter { it.traktMatches(source, contentId) }
            .forEach { progress ->
                val season = progress.season ?: return@forEach
                val episode = progress.episode ?: return@forEach
                // Incoming entries replace existing ones for the same episode; entries lacking
                // season or episode are dropped.
                merged[season to episode] = progress
            }
        return merged
    }
}
