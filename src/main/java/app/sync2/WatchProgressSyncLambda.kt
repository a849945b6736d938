/*
 * Holds two suspend bodies that a coroutine scope runs, chosen by mode and tied to the refresh
 * version given at construction. Mode 0 starts five startup sync jobs on the given scope at once
 * and waits for all of them. Any other mode turns the home view model's current rows into cache
 * records. It writes them to the home cache only if the view model's refresh version still equals
 * the stored version. The owner is cast to StartupSyncService or HomeViewModel to match the mode,
 * so a mismatched owner fails with a cast exception.
 */
package app.sync2

import com.teltavan.tv.data.local.CachedInProgressItem
import com.teltavan.tv.data.local.CachedItemRecord
import filters.excludedValues
import app.home.HomeViewModel
import app.home.InProgressItem
import app.home.NextUpItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Suspend bodies that run in a coroutine scope; [mode] picks the body.
 *   - mode 0: runs the startup sync jobs concurrently
 *   - mode 1: writes the home screen rows to the local cache
 */
class WatchProgressSyncLambda(
    private val owner: Any,
    private val version: Int,
    private val mode: Int
) {

    /**
     * Returns the first remote job's result in mode 0, and Unit in every other mode.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): Any? {
        return when (mode) {
            0 -> {
                val startupSyncService = owner as StartupSyncService
                // All five jobs start before any await, so they run concurrently and share the
                // stored version. The RemoteSyncLambda mode 2 job is the one whose value the
                // branch returns.
                val deferredAsync = coroutineScope.async { RemoteSyncLambda(startupSyncService, version, 2)(this) }
                val deferredAsync2 = coroutineScope.async { LocalSyncLambda(startupSyncService, version, 1)(this) }
                val deferredAsync3 = coroutineScope.async { LocalSyncLambda(startupSyncService, version, 0)(this) }
                val deferredAsync4 = coroutineScope.async { RemoteSyncLambda(startupSyncService, version, 0)(this) }
                val deferredAsync5 = coroutineScope.async { RemoteSyncLambda(startupSyncService, version, 1)(this) }
                // Wait for the other jobs, then hand back the first job's result.
                deferredAsync2.await()
                deferredAsync3.await()
                deferredAsync4.await()
                deferredAsync5.await()
                // This last await is the branch's value. If an earlier awaited job throws, await
                // rethrows that exception and this result is never reached.
                deferredAsync.await()
            }

            else -> {
                // Every mode other than 0 takes this path, not only mode 1.
                val homeViewModel = owner as HomeViewModel
                val homeCache = homeViewModel.homeCache
                val uiState = homeViewModel.uiState
                // Continue-watching rows come first, then up-next rows. Each list keeps its own
                // order in the combined list that both mappers read.
                val items = uiState.value.continueWatchingItems + uiState.value.upNextItems
                val excluded = excludedValues
                // Only NextUpItem rows with a non-null entry produce a record, and every other row
                // type is dropped by mapNotNull. For example, a list holding two NextUpItems and
                // one InProgressItem yields two records here.
                val nextUpRecords = items.mapNotNull { item ->
                    val entry = (item as? NextUpItem)?.entry
                    if (entry == null) {
                        null
                    } else {
                        // addonId is stored as null whenever its value appears in excludedValues,
                        // so excluded addons never reach the cache.
                        CachedItemRecord(
                            entry.contentId,
                            entry.contentType,
                            entry.name,
                            entry.poster,
                            entry.backdrop,
                            entry.logo,
                            entry.videoId,
                            entry.season,
                            entry.episode,
                            entry.episodeTitle,
                            entry.episodeThumbnail,
                            entry.addonId?.takeIf { it !in excluded },
                            entry.overview,
                            entry.isUpcoming,
                            entry.releaseDate,
                            entry.lastWatched,
                            entry.progressPercent,
                            entry.genres,
                            entry.imdbId,
                            entry.updatedAt,
                            entry.airTime,
                            entry.isDismissed,
                            entry.isSeriesFinished,
                            entry.year,
                            entry.runtime,
                            entry.rating
                        )
                    }
                }
                // This pass picks out only InProgressItem rows from the same combined list, so
                // each row lands in at most one of the two record lists.
                val inProgressRecords = items.mapNotNull { item ->
                    val inProgressItem = item as? InProgressItem
                    if (inProgressItem == null) {
                        null
                    } else {
                        val progress = inProgressItem.progress
                        // Position and duration come from the nested progress object, while
                        // addonId, overview, rating, genres, releaseInfo and runtime come from the
                        // item itself. The addonId gets the same exclusion filter as the next-up
                        // records.
                        CachedInProgressItem(
                            progress.contentId,
                            progress.contentType,
                            progress.name,
                            progress.poster,
                            progress.backdrop,
                            progress.logo,
                            progress.videoId,
                            progress.season,
                            progress.episode,
                            progress.episodeTitle,
                            progress.position,
                            progress.duration,
                            progress.lastWatched,
                            progress.progressPercent,
                            inProgressItem.addonId?.takeIf { it !in excluded },
                            inProgressItem.overview,
                            inProgressItem.rating,
                            inProgressItem.genres,
                            inProgressItem.releaseInfo,
                            inProgressItem.runtime
                        )
                    }
                }
                // Only cache rows that still belong to the current refresh version.
                if (homeViewModel.refreshState.version.value != version) return Unit
                // Each save is wrapped on its own, so a failing next-up save is swallowed and does
                // not stop the in-progress save below.
                runCatching { homeCache.saveNextUpItems(nextUpRecords) }
                runCatching { homeCache.saveInProgressItems(inProgressRecords, true) }
                // Unit is returned whether or not either save succeeded.
                Unit
            }
        }
    }

}
