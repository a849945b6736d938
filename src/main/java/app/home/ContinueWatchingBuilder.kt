/*
 * Builds the series entries for a continue-watching strip from candidates, skipping titles that
 * newer local items already cover. Filtered history gives the latest lastWatched per contentId,
 * and that value decides which active local items count as local heads. Candidates then go through
 * series checks, one representative per contentId, hidden-key removal, sorting and a next-up cache
 * check. Returns at most 32 entries together with the local-head id set.
 */
package app.home

import com.teltavan.tv.domain.model.WatchProgress

class ContinueWatchingBuilder(
    private val history: List<WatchProgress>,
    private val items: List<ContinueWatchingItem>,
    private val candidates: List<WatchProgress>,
    private val vm: HomeViewModel,
    private val dedupe: Boolean,
    private val hiddenKeys: Set<String>,
    private val merged: Boolean,
) {
    suspend fun build(): Pair<List<WatchProgress>, Set<String>> {
        // Latest lastWatched per contentId among the filtered history rows.
        val stripLatestByContent =
            history.asSequence()
                .filter(ProgressFilter(13))
                .filter(ProgressFilter(14))
                .filter(HomeProgressFilter(vm, 5))
                .groupBy { it.contentId }
                .mapValues { (_, rows) -> rows.maxOfOrNull { it.lastWatched } ?: Long.MIN_VALUE }

        // Content ids of active items that are not older than the latest history row.
        val localHeadKeys: Set<String> =
            items.map { it.progress }
                .filter { progress ->
                    val stripLatest = stripLatestByContent[progress.contentId]
                    // An item is dropped only when history holds a real latest value that is
                    // newer: lastWatched 100 against a latest of 200 fails, while a contentId with
                    // no history row keeps the item.
                    ContinueWatchingSync.isActiveProgress(progress) &&
                        !(stripLatest != null && stripLatest != Long.MIN_VALUE && progress.lastWatched < stripLatest)
                }
                .map { it.contentId }
                .toSet()

        // Entries without a season or episode, or with season 0, are excluded, and mapNotNull
        // drops any group for which no representative is chosen.
        val sortedEntries =
            candidates
                .filter { progress ->
                    ContinueWatchingSync.isSeriesType(progress.contentType) &&
                        progress.season != null && progress.episode != null &&
                        progress.season != 0 &&
                        ContinueWatchingSync.isVisible(vm, progress)
                }
                .groupBy { it.contentId }
                .values
                .mapNotNull { entries -> ContinueWatchingSync.selectRepresentative(entries, dedupe) }
                .filter { it.contentId !in localHeadKeys }
                .filter { !hiddenKeys.contains(ContinueWatchingSync.hiddenKeyFor(it.contentId)) }
                .sortedWith(ProgressComparator(0))
                .filter { cw ->
                    val key = ContinueWatchingSync.nextUpCacheKey(cw, merged)
                    val cache = vm.cwNextUpResolutionCache
                    // containsKey is checked first because a cached key may hold null, and that is
                    // not the same as a key that was never resolved.
                    val cached = synchronized(cache) { cache.containsKey(key) }
                    if (cached) {
                        val resolution = synchronized(cache) { cache[key] }
                        // A cached empty resolution drops titles that are already watched.
                        if (resolution == null && vm.watchedSeriesStateHolder.isWatched(cw.contentId)) return@filter false
                    }
                    // Uncached keys and non-null resolutions keep the entry.
                    true
                }

        // Keep at most 32 entries.
        return sortedEntries.take(32) to localHeadKeys
    }
}
