/*
 * Walks the progress items in order, resolving a next-up entry for each and recording ids in the
 * shared resolved and recent sets while keeping or clearing the watched-series badge. Resolved
 * items build up in a local list that is filtered by the cutoff and published after every third
 * resolution. A seed with no next-up leaves a null entry in the resolution cache and, when a meta
 * summary is cached, causes an immediate publish and a watched-series update. After the loop a
 * progress snapshot is loaded and applied, then one final publish runs if anything was resolved.
 */
package app.home

import android.util.Log
import app.trakt.ProgressRepository
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.WatchedItem
import java.util.concurrent.ConcurrentHashMap
import keyscroll.StringResources
import kotlinx.coroutines.yield
import tracking.TrackingKeys

/**
 * Resolves the next-up entry for each watch progress item and publishes the
 * continue watching list in batches while resolution is running.
 */
class ContinueWatchingRefreshJob(
    private val progressItems: ArrayList<WatchProgress>,
    private val viewModel: HomeViewModel2,
    private val forceRefresh: Boolean,
    private val resolvedIds: ConcurrentHashMap.KeySetView<String, Boolean>?,
    private val cutoffTime: Long?,
    private val recentIds: ConcurrentHashMap.KeySetView<String, Boolean>?,
    private val excludedIds: Set<String>,
    private val sortMode: ContinueWatchingSortMode,
    private val limit: Int,
    private val watchedItems: List<WatchedItem>
) {
    /**
     * resolvedIds must be non-null because the final check dereferences it on every run; recentIds
     * is dereferenced only when an item falls at or after the cutoff or is a release alert.
     */
    suspend fun run() {
        val results = ArrayList<ContinueWatchingItem>()
        // Number of resolved items since the last intermediate publish
        var sinceLastPublish = 0

        for (wp in progressItems) {
            // The id is marked as seen before the ignore check, so ignored items still count as
            // seen.
            viewModel.seenContentIds.add(wp.contentId)

            // Ignored items skip resolution, diagnostics and caching, but still yield so the loop
            // stays cancellable.
            if (viewModel.watchedSeriesStateHolder.isIgnoredByTrackingSource(wp.contentId)) {
                yield()
                continue
            }

            val item = ContinueWatchingUtils.resolveNextUp(viewModel, wp, forceRefresh, null)

            // Diagnostics only: nothing computed in this block changes what is published.
            if (WatchProgressUtils.shouldLogIxrivoDiagnostics(wp)) {
                // Exact matches are watched rows for this content from the "ixrivo" provider,
                // compared case-insensitively, with both season and episode set and season not 0.
                val exactMatches = watchedItems.filter {
                    it.trackingProviderId.equals("ixrivo", ignoreCase = true) &&
                        it.contentId.equals(wp.contentId, ignoreCase = true) &&
                        it.season != null &&
                        it.episode != null &&
                        it.season != 0
                }
                val resolved = if (item != null) EpisodeLocator(item.info.episode, item.info.season) else null
                val shownInExact = resolved != null && exactMatches.any {
                    it.season == resolved.season && it.episode == resolved.episode
                }
                val seedLocator = WatchProgressUtils.episodeLocatorOf(wp)
                // Branches are checked in order, so a resolved episode equal to the seed, for
                // example seed S2E5 and resolved S2E5 with no exact match, gives
                // RESOLVED_NOT_AFTER_SEED.
                val finding = when {
                    item == null -> "NO_NEXT"
                    // A resolved episode that already shows as a Ixrivo watch is reported before
                    // the not-after-seed check.
                    shownInExact -> "RESOLVED_WATCHED_EPISODE"
                    resolved != null && seedLocator != null &&
                        WatchProgressUtils.compareEpisodes(resolved, seedLocator) <= 0 -> "RESOLVED_NOT_AFTER_SEED"
                    else -> "RESOLVED_UNWATCHED_EPISODE"
                }
                val key = TrackingKeys.contentKey(wp.contentId)
                val seedLabel = seedLocator?.label ?: "none"
                val resolvedLabel = resolved?.label ?: "none"
                Log.d(
                    "IxrivoCwDiag",
                    "async key=$key seed=$seedLabel resolved=$resolvedLabel exact=${exactMatches.size} " +
                        "shownInExact=$shownInExact finding=$finding"
                )
            }

            when {
                item != null -> {
                    resolvedIds!!.add(wp.contentId)

                    // A null cutoff makes the let yield null, and "!= false" turns that into true.
                    // With cutoff 1000, timestamp 1000 counts and timestamp 999 does not.
                    val isBeyondCutoff = cutoffTime?.let { item.info.sortTimestamp >= it } != false

                    if (isBeyondCutoff || item.info.isReleaseAlert) {
                        recentIds!!.add(wp.contentId)
                    }

                    val badgeDecision = if (item.info.hasAired) {
                        WatchedSeriesBadgeDecision.KEEP_AND_CLEAR_BADGE
                    } else {
                        WatchedSeriesBadgeDecision.KEEP_WITH_BADGE
                    }

                    val existingWatchingIds = viewModel.watchedSeriesStateHolder.watchedSeriesIds.value
                    // The badge is cleared only for a series already in the watched set whose next
                    // episode has aired.
                    if (existingWatchingIds.contains(wp.contentId) &&
                        badgeDecision == WatchedSeriesBadgeDecision.KEEP_AND_CLEAR_BADGE
                    ) {
                        ContinueWatchingUtils.clearWatchedSeriesBadge(viewModel, wp.contentId, item.info.season, item.info.episode)
                    }

                    results.add(item)
                    // Counts resolutions toward the next publish. With 7 resolved items, publishes
                    // happen after the 3rd and 6th, and the 7th waits for the final push.
                    sinceLastPublish++
                    if (sinceLastPublish >= 3) {
                        // Each batch republishes the whole accumulated list, not just the last
                        // three items, using the same cutoff-or-release-alert rule as the recent
                        // set.
                        val batch = cutoffTime
                            ?.let { c -> results.filter { it.info.sortTimestamp >= c || it.info.isReleaseAlert } }
                            ?: results.toList()
                        if (batch.isNotEmpty()) {
                            StringResources.publishContinueWatching(
                                viewModel,
                                batch,
                                resolvedIds!!.toSet(),
                                excludedIds,
                                sortMode,
                                limit,
                                false
                            )
                        }
                        // The counter resets even when the filtered batch was empty and nothing
                        // was published.
                        sinceLastPublish = 0
                    }
                }

                else -> {
                    // No next-up episode: remember the empty resolution for this seed.
                    val tombstoneKey = "${wp.contentId}|${wp.season ?: 1}|${wp.episode ?: 1}"
                    // Missing season or episode default to 1, so a seed with neither becomes
                    // "id|1|1". The write locks on the map itself.
                    synchronized(viewModel.cwNextUpResolutionCache) {
                        viewModel.cwNextUpResolutionCache[tombstoneKey] = null
                    }

                    // Tries the seed's own content type first, then the "series" and "tv"
                    // prefixes.
                    val cachedEntry = synchronized(viewModel.metaSummaryCache) {
                        viewModel.metaSummaryCache["${wp.contentType}:${wp.contentId}"]
                            ?: viewModel.metaSummaryCache["series:${wp.contentId}"]
                            ?: viewModel.metaSummaryCache["tv:${wp.contentId}"]
                    }

                    // Only a cached summary makes an unresolved seed count as resolved. This
                    // publish ignores the batch counter and does not reset it.
                    if (cachedEntry != null) {
                        resolvedIds!!.add(wp.contentId)

                        val immediateList = cutoffTime
                            ?.let { c ->
                                results.filter {
                                    it.info.sortTimestamp >= c || it.info.isReleaseAlert
                                }
                            } ?: results.toList()
                        StringResources.publishContinueWatching(
                            viewModel,
                            immediateList,
                            resolvedIds!!.toSet(),
                            excludedIds,
                            sortMode,
                            limit,
                            false
                        )

                        // Fall back to one week from now when no air time is known.
                        val airTime = viewModel.nextAirTimes[wp.contentId] ?: (System.currentTimeMillis() + 604800000L)
                        val holder = viewModel.watchedSeriesStateHolder
                        // Passes the current ids unchanged, together with this one id and its air
                        // time.
                        holder.updateWatchedSeries(
                            holder.watchedSeriesIds.value,
                            setOf(wp.contentId),
                            mapOf(wp.contentId to airTime)
                        )
                    }
                }
            }
            yield()
        }

        // The cast throws if the repository is not a ProgressRepository. The snapshot is applied
        // before the final publish.
        val progressSnapshot = (viewModel.repository as ProgressRepository).loadProgressSnapshot()
        ContinueWatchingUtils.applyProgressSnapshot(viewModel, progressSnapshot)

        // ── Final CW list push ───────────────────────────────────────────
        if (resolvedIds!!.isNotEmpty()) {
            val finalList = cutoffTime
                ?.let { c -> results.filter { it.info.sortTimestamp >= c || it.info.isReleaseAlert } }
                ?: results.toList()
            // The last flag is true only here. This push is skipped when no id was resolved, for
            // example when every item was ignored.
            StringResources.publishContinueWatching(viewModel, finalList, resolvedIds!!.toSet(), excludedIds, sortMode, limit, true)
        }
    }
}
