/*
 * Handles one watch-progress entry while holding a semaphore permit. It resolves the progress into
 * a next-up item and clears the new-episode badge for watched series whose item does not keep it.
 * It then records the item in a results map and a counter shared by all concurrent instances,
 * guarded by one mutex. Every threshold-th recorded item passes a snapshot of all results to the
 * batch handler.
 */
package app.home

import app.trakt.ProgressRepository
import com.teltavan.tv.domain.model.WatchProgress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit

class ProgressBatchSyncLambda(
    private val semaphore: Semaphore,
    private val contentIds: MutableSet<String>,
    private val progress: WatchProgress,
    private val repository: HomeViewModel,
    private val keepBadge: Boolean,
    private val client: NextUpDataSource,
    private val lock: Mutex,
    private val batchHandler: ContinueWatchingUpdater,
    private val results: LinkedHashMap<String, NextUpItem>,
    private val counter: AtomicInteger,
    private val threshold: Int
) {

    suspend operator fun invoke() = semaphore.withPermit {
        // The id is marked up front and is removed below only when no next-up item resolves and no
        // cache entry exists.
        contentIds.add(progress.contentId)
        val resolvedProgress = (repository.watchProgressRepository as ProgressRepository)
            .resolveProgress(progress)
        val nextUpItem = ContinueWatchingUtils
            .resolveNextUp(repository, resolvedProgress, keepBadge, client)
        if (nextUpItem == null) {
            // Stop tracking the id unless a cached entry exists under one of its type keys
            val cached = synchronized(repository.nextUpCache) {
                repository.nextUpCache["${progress.contentType}:${progress.contentId}"]
                    ?: repository.nextUpCache["series:${progress.contentId}"]
                    ?: repository.nextUpCache["tv:${progress.contentId}"]
            }
            if (cached == null) {
                contentIds.remove(progress.contentId)
            }
            return@withPermit
        }
        if (repository.watchedSeriesStateHolder.stateFlow.value.contains(progress.contentId)) {
            when (if (nextUpItem.info.keepBadge) BadgeDecision.KEEP_WITH_BADGE else BadgeDecision.KEEP_AND_CLEAR_BADGE) {
                BadgeDecision.KEEP_WITH_BADGE -> Unit
                BadgeDecision.KEEP_AND_CLEAR_BADGE -> ContinueWatchingUtils.clearNewEpisodeBadge(
                    repository,
                    progress.contentId,
                    nextUpItem.info.season,
                    nextUpItem.info.episode
                )
            }
        }
        val batch = lock.withLock {
            // A repeated content id overwrites its earlier item, and the item keeps its original
            // insertion position.
            results[progress.contentId] = nextUpItem
            val count = counter.incrementAndGet()
            // With threshold 5, the fifth increment returns 5 and resets the counter. The snapshot
            // contains every stored result, not only the last five, because the map is never
            // cleared.
            if (count >= threshold) {
                counter.set(0)
                results.values.toList()
            } else {
                null
            }
        }
        if (batch != null) {
            // The handler runs outside the mutex but still inside the semaphore permit.
            batchHandler(batch)
        }
    }
}
