/*
 * Builds the home screen's continue-watching and up-next rows from one settings snapshot, in
 * stages. It filters progress by the day cutoff, restores rows from the local cache and publishes
 * a quick render from them. It then builds fresh next-up items, publishing them in batches, and
 * starts background discovery of older shows. It merges every source, publishes the final state
 * and enriches the result after an optional grace delay. Caches shared with other coroutines are
 * locked on themselves, `uiStateFlow` is changed only through `update`, and a partial snapshot may
 * never shrink or clear a row that is already shown.
 */
package app.home

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.rules.ContinueWatchingRules
import com.teltavan.tv.data.local.CachedNextUpItem
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.WatchedItem
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Returns the refresh as a suspending lambda. The generation is read once, before any work starts,
 * and that same value is handed to every background job and to the final enrichment.
 */
internal fun continueWatchingRefreshJob(
    viewModel: HomeViewModel2,
    scope: CoroutineScope,
): suspend (ContinueWatchingSettingsSnapshot) -> Unit = { snapshot ->
    val trace = DiagnosticsLogger()
    val generation = viewModel.continueWatchingRefresh.generation.value

    trace.phase("filter-snapshot")
    val startedAt = SystemClock.elapsedRealtime()
    val isSignedIn = viewModel.progressRepository.isSignedIn()
    val inProgressEntries = snapshot.inProgressEntries
    val progressHistory = snapshot.progressHistory
    val daysLimit = snapshot.daysLimit
    val dismissedKeys = snapshot.dismissedKeys
    val includeUnaired = snapshot.includeUnaired
    val useWatchedHistory = snapshot.useWatchedHistory
    val sortMode = snapshot.sortMode
    val cutoff = viewModel.progressRepository.cutoffTimestamp(daysLimit, System.currentTimeMillis())
    val recentInProgress = inProgressEntries.asSequence()
        .filter { cutoff == null || it.lastWatched >= cutoff }
        .sortedWith(compareByDescending<WatchProgress> { it.lastWatched })
        .take(300)
        .toList()
    val recentHistory = progressHistory.asSequence()
        .filter { cutoff == null || it.lastWatched >= cutoff }
        .sortedWith(compareByDescending<WatchProgress> { it.lastWatched })
        .take(300)
        .toList()
    val historyIds = progressHistory.mapTo(LinkedHashSet()) { it.contentId }
    if (snapshot.isFullSync) {
        // Forget discovered shows that are no longer part of the watch history.
        synchronized(viewModel.discoveredOlderNextUpItems) {
            // Only a full sync prunes here, so a partial snapshot never drops discovered shows.
            // The list is locked because the discovery job launched below works on the same list.
            viewModel.discoveredOlderNextUpItems.removeAll { it.info.contentId !in historyIds }
        }
        synchronized(viewModel.nextUpInfoCache) {
            // Removing through the `keys` view also deletes the matching map entries.
            viewModel.nextUpInfoCache.keys.removeAll { it !in historyIds }
        }
    }
    trace.logSnapshot(snapshot)
    val (cachedNextUp, cachedInProgress) = coroutineScope { viewModel.loadCachedContinueWatching() }

    val cachedInProgressById = cachedInProgress.associateBy { it.contentId }
    val cachedNextUpById = cachedNextUp.associateBy { it.contentId }
    if (viewModel.nextUpInfoCache.isEmpty() && cachedNextUp.isNotEmpty()) {
        // Seeds the info cache from the stored rows only when it is empty, so entries already in
        // memory are never overwritten by cached copies.
        for (cached in cachedNextUp) {
            viewModel.nextUpInfoCache[cached.contentId] = NextUpInfo(
                cached.contentId, cached.contentType, cached.name, cached.poster, cached.backdrop,
                cached.logo, cached.videoId, cached.season, cached.episode, cached.episodeTitle,
                cached.episodeOverview, cached.episodeThumbnail, cached.episodeAirDate, cached.hasAired,
                cached.overview, cached.lastWatched, cached.imdbRating, cached.genres, cached.runtimeLabel,
                cached.sortTimestamp, cached.releaseTimestamp, cached.hasNewRelease, cached.isNewSeason,
                cached.lastWatchedSeason, cached.lastWatchedEpisode, cached.sourceId,
            )
        }
    }

    val inProgressItems = buildList {
        // Uses the cutoff-filtered, newest-first list capped at 300 entries, keeps only active
        // progress and then dedupes it.
        val liveProgress = dedupeProgress(recentInProgress.filter { isActiveProgress(it) })
        if (liveProgress.isNotEmpty()) {
            for (entry in liveProgress) {
                var progress = entry
                val cached = cachedInProgressById[entry.contentId]
                // A cache row is used only when it carries some artwork or a non-blank name, so an
                // empty row cannot blank out the live values.
                if (cached != null && (cached.backdrop != null || cached.poster != null ||
                        cached.logo != null || cached.name.isNotBlank())
                ) {
                    // Episode specific artwork only applies when the cache is for the same episode.
                    val sameEpisode = cached.season == progress.season && cached.episode == progress.episode
                    // Show-level fields prefer the cache, but the video id and episode title come
                    // from the cache only for the same episode. For example, with progress at S2E3
                    // and a cache row for S2E2, the poster comes from the cache while the video id
                    // and title stay from the progress.
                    progress = progress.copy(
                        name = cached.name.takeIf { it.isNotBlank() } ?: progress.name,
                        poster = cached.poster ?: progress.poster,
                        backdrop = cached.backdrop ?: progress.backdrop,
                        logo = cached.logo ?: progress.logo,
                        videoId = if (sameEpisode) {
                            cached.videoId.takeIf { it.isNotBlank() } ?: progress.videoId
                        } else {
                            progress.videoId
                        },
                        episodeTitle = if (sameEpisode) {
                            cached.episodeTitle ?: progress.episodeTitle
                        } else {
                            progress.episodeTitle
                        },
                    )
                }
                // When there is no cache row, release info, overview, rating, runtime and source
                // stay null and genres fall back to an empty list.
                add(
                    InProgressItem(
                        progress,
                        cached?.releaseInfo,
                        cached?.overview,
                        cached?.imdbRating,
                        cached?.genres ?: emptyList(),
                        cached?.runtimeLabel,
                        cached?.sourceId,
                    ),
                )
            }
        }
        // The rule decides from these five flags whether the stored in-progress rows are appended
        // after any live items. This keeps the row filled while live progress is not yet
        // available.
        if (ContinueWatchingRules.shouldShowCachedInProgress(
                liveProgress.isNotEmpty(),
                isSignedIn,
                cachedInProgress.isNotEmpty(),
                inProgressEntries.isNotEmpty(),
                snapshot.isFullSync,
            )
        ) {
            for (cached in cachedInProgress) {
                // Rebuilds progress from the stored fields only. Unlike the live path, no
                // `sourceId` is passed to the item built below.
                val progress = WatchProgress(
                    cached.contentId, cached.contentType, cached.name, cached.poster, cached.backdrop,
                    cached.logo, cached.videoId, cached.season, cached.episode, cached.episodeTitle,
                    cached.position, cached.duration, cached.lastWatched,
                    progressPercent = cached.progressPercent,
                )
                add(
                    InProgressItem(
                        progress,
                        cached.releaseInfo,
                        cached.overview,
                        cached.imdbRating,
                        cached.genres,
                        cached.runtimeLabel,
                    ),
                )
            }
        }
    }

    trace.phase("render-in-progress")
    val inProgressEpisodes = progressHistory
        .filter { it.season != null && it.episode != null }
        .associate { it.contentId to (it.season!! to it.episode!!) }
    val renderedNextUp = cachedNextUp.mapNotNull { cached ->
        if (inProgressItems.any { it.progress.contentId == cached.contentId }) return@mapNotNull null
        // Shows the user dismissed are left out of the quick render.
        if (dismissKey(cached.contentId) in dismissedKeys) return@mapNotNull null
        val (hasAired, hasNewRelease, isNewSeason) = releaseFlags(cached)
        // To stay visible, an item must have aired unless unaired items are included, and a full
        // sync must still find it in history. A locally watched show that has aired also needs a
        // history entry. An unaired show is kept even if it was watched locally.
        val visible = (hasAired || includeUnaired) &&
            (!snapshot.isFullSync || cached.contentId in historyIds) &&
            (cached.contentId !in viewModel.episodeResolver.locallyWatchedIds.value ||
                !hasAired || cached.contentId in historyIds)
        if (!visible) return@mapNotNull null
        // Skip cached entries that are behind the episode currently in progress.
        val watchedEpisode = inProgressEpisodes[cached.contentId]
        // These are the season and episode the cached next-up was computed from.
        val fromSeason = cached.lastWatchedSeason
        val fromEpisode = cached.lastWatchedEpisode
        // The staleness check runs only when all three values are known.
        if (watchedEpisode != null && fromSeason != null && fromEpisode != null) {
            val (season, episode) = watchedEpisode
            // Example: history shows S3E1 but the row was computed from S2E10. The season is
            // ahead, so the cached next-up is outdated and is dropped. Likewise S2E11 against
            // S2E10 is dropped by the episode test.
            if (season > fromSeason) return@mapNotNull null
            if (season == fromSeason && episode > fromEpisode) return@mapNotNull null
        }
        NextUpItem(nextUpInfoFromCache(cached, hasAired, hasNewRelease, isNewSeason))
    }

    if (inProgressItems.isNotEmpty() || renderedNextUp.isNotEmpty()) {
        // This first publish uses only cached and live progress data, so the row appears before
        // the slower next-up build finishes.
        val cachedItems = resolveItems(viewModel, mergeContinueWatching(inProgressItems, renderedNextUp, sortMode))
        val (visibleItems, overflowItems) = partitionContinueWatching(cachedItems, sortMode)
        // The update goes ahead only when there is something to show or the row is empty, and the
        // items differ from the current state.
        viewModel.uiStateFlow.update { state ->
            val current = state.continueWatchingItems
            if ((visibleItems.isNotEmpty() || overflowItems.isNotEmpty() || current.isEmpty()) &&
                (current != visibleItems || state.upNextItems != overflowItems)
            ) {
                // A partial snapshot must not shrink a row that is already shown.
                if (!snapshot.isFullSync && current.isNotEmpty() && visibleItems.size < current.size) {
                    // Keeps the current state so a partial snapshot with fewer items does not
                    // shrink the row.
                    state
                } else {
                    state.copy(continueWatchingItems = visibleItems, upNextItems = overflowItems)
                }
            } else {
                state
            }
        }
        // Marked loaded as soon as the cached render has run, even if the update kept the old
        // state.
        viewModel.continueWatchingLoaded.value = true
        if (inProgressItems.isNotEmpty() && snapshot.isFullSync) {
            // Metadata refresh for in-progress items runs only on a full sync. It is launched on
            // the view model's scope, not on the scope passed in.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.refreshInProgressMetadata(inProgressItems, generation)
            }
        }
    }

    trace.phase("build-next-up")
    val publishedCount = AtomicInteger(0)
    val publishMutex = Mutex()
    val builtNextUp = buildNextUpItems(
        viewModel,
        recentInProgress,
        recentHistory,
        inProgressItems,
        dismissedKeys,
        includeUnaired,
        useWatchedHistory,
        trace,
    ) { batch ->
        publishNextUpBatch(
            batch, publishMutex, publishedCount, renderedNextUp, viewModel, inProgressItems,
            sortMode, trace, startedAt, cachedNextUpById, snapshot,
        )
    }

    val watchedItems = viewModel.progressRepository.observeWatchedItems().distinctUntilChanged().first()
    scope.launch(Dispatchers.IO) { viewModel.syncWatchedHistory() }
    val olderLookupIds = ConcurrentHashMap.newKeySet<String>()
    val olderFoundIds = ConcurrentHashMap.newKeySet<String>()
    val recentSeriesIds = recentHistory
        .filter { isSeriesType(it.contentType) && it.season != null && it.episode != null }
        .map { it.contentId }
        .toSet()
    val historySeriesIds = progressHistory
        .filter { isSeriesType(it.contentType) && it.season != null && it.episode != null }
        .map { it.contentId }
        .toSet()
    val suppressedSnapshot = synchronized(viewModel.suppressedNextUpIds) { viewModel.suppressedNextUpIds.toSet() }
    val unresolvedIds = (historySeriesIds - suppressedSnapshot - viewModel.nextUpInFlightIds())
        .filter { contentId ->
            if (viewModel.episodeResolver.isPending(contentId)) {
                // Shows whose resolution is still pending are skipped so they are not looked up
                // twice.
                false
            } else {
                synchronized(viewModel.cwNextUpResolutionCache) {
                    // Resolution cache keys begin with "contentId|", so any key with that prefix
                    // means the show already has a result.
                    viewModel.cwNextUpResolutionCache.keys.none { it.startsWith("$contentId|") }
                }
            }
        }
        .toSet()
    if (unresolvedIds.isNotEmpty()) {
        // Needs a series with a known season and episode, not season 0, that also passes the
        // next-up eligibility check.
        val eligible = progressHistory
            .filter { it.contentId in unresolvedIds }
            .filter {
                isSeriesType(it.contentType) && it.season != null && it.episode != null && it.season != 0
            }
            .filter { isEligibleForNextUp(viewModel, it) }
        // Shows without usable progress fall back to their latest watched episode.
        val fallbackProgress = unresolvedIds
            .filter { contentId -> eligible.none { it.contentId == contentId } }
            .mapNotNull { contentId ->
                val latest = watchedItems
                    .filter { it.contentId == contentId && it.season != null && it.episode != null }
                    .maxWithOrNull(compareBy<WatchedItem>({ it.season }, { it.episode }))
                // Builds a finished progress entry for the highest watched episode, using position
                // and duration 1 and 100 percent. For example, watched S1E9 and S2E4 gives S2E4,
                // because items compare by season first and then by episode.
                latest?.let { item ->
                    WatchProgress(
                        contentId, "series", item.title, null, null, null, contentId,
                        item.season, item.episode, null, 1L, 1L, item.watchedAt,
                        progressPercent = 100f,
                    )
                }
            }
        // Leaves at most one progress entry per show, chosen by `pickLatestProgress`.
        val latestPerShow = (eligible + fallbackProgress)
            .groupBy { it.contentId }
            .mapNotNull { (_, entries) -> pickLatestProgress(entries, useWatchedHistory) }
        if (latestPerShow.isNotEmpty()) {
            // Discovery fills `olderLookupIds` and `olderFoundIds` in the background. The merge
            // below reads these concurrent sets straight away, so it sees only what the job has
            // added by then.
            scope.launch(Dispatchers.IO) {
                viewModel.discoverOlderNextUp(
                    latestPerShow, includeUnaired, olderLookupIds, cutoff, olderFoundIds,
                    dismissedKeys, sortMode, generation, watchedItems,
                )
            }
        }
    }

    trace.phase("merge-lightweight")
    val discoveredOlder = synchronized(viewModel.discoveredOlderNextUpItems) {
        // Takes a copy under the lock so the merge works on a fixed list.
        viewModel.discoveredOlderNextUpItems.toList()
    }
    val cachedFallbackNextUp = cachedNextUp
        .filter { !snapshot.isFullSync || it.contentId in historyIds }
        .map { cached ->
            val (hasAired, hasNewRelease, isNewSeason) = releaseFlags(cached)
            // Every cached next-up row still in history (on a full sync) becomes a fallback
            // candidate, with its release flags worked out again.
            NextUpItem(nextUpInfoFromCache(cached, hasAired, hasNewRelease, isNewSeason))
        }
    val builtIds = builtNextUp.map { it.info.contentId }.toSet()
    val inProgressIds = inProgressItems.map { it.progress.contentId }.toSet()
    val suppressedIds = synchronized(viewModel.suppressedNextUpIds) {
        // Ids built in this pass are removed from the suppressed set, so a fresh build is never
        // suppressed.
        viewModel.suppressedNextUpIds.toSet()
    } - builtIds
    val extraNextUp = (discoveredOlder + cachedFallbackNextUp)
        .distinctBy { it.info.contentId }
        .filter { item ->
            val contentId = item.info.contentId
            // An item taken from the cache list passes the first test, even on a full sync.
            val isCachedFallback = cachedFallbackNextUp.any { it.info.contentId == contentId }
            (!snapshot.isFullSync || contentId in historyIds || isCachedFallback) &&
                contentId !in builtIds &&
                contentId !in inProgressIds &&
                (contentId !in olderLookupIds || contentId in olderFoundIds) &&
                contentId !in suppressedIds &&
                (item.info.hasAired || includeUnaired) &&
                dismissKey(contentId) !in dismissedKeys &&
                !viewModel.progressRepository.isHiddenFromContinueWatching(contentId)
        }
    val nextUpIds = (builtNextUp + extraNextUp).map { it.info.contentId }.toSet()
    val renderedExtras = renderedNextUp.filter { item ->
        val contentId = item.info.contentId
        // Items from the quick render are kept only if no newer source covers the same show and
        // they are neither suppressed nor dismissed.
        contentId !in nextUpIds &&
            (contentId !in olderLookupIds || contentId in olderFoundIds) &&
            contentId !in suppressedIds &&
            dismissKey(contentId) !in dismissedKeys
    }
    // Prefer cached artwork and metadata when the cache describes the same episode.
    val refreshedNextUp = (builtNextUp + extraNextUp + renderedExtras).map { item ->
        val cached = cachedNextUpById[item.info.contentId]
        // Merges cached data only when the cache row is for the same season and episode. Otherwise
        // the item passes through unchanged.
        if (cached != null && cached.season == item.info.season && cached.episode == item.info.episode) {
            item.copy(
                info = item.info.copy(
                    name = cached.name.takeIf { it.isNotBlank() } ?: item.info.name,
                    poster = cached.poster ?: item.info.poster,
                    backdrop = cached.backdrop ?: item.info.backdrop,
                    logo = cached.logo ?: item.info.logo,
                    episodeOverview = cached.episodeOverview ?: item.info.episodeOverview,
                    episodeThumbnail = cached.episodeThumbnail ?: item.info.episodeThumbnail,
                    imdbRating = cached.imdbRating ?: item.info.imdbRating,
                    genres = cached.genres.ifEmpty { item.info.genres },
                    runtimeLabel = cached.runtimeLabel ?: item.info.runtimeLabel,
                    sourceId = cached.sourceId ?: item.info.sourceId,
                ),
            )
        } else {
            item
        }
    }

    val resolvedItems = resolveItems(viewModel, mergeContinueWatching(inProgressItems, refreshedNextUp, sortMode))
    val (visibleItems, overflowItems) = partitionContinueWatching(resolvedItems, sortMode)
    viewModel.uiStateFlow.update { state ->
        val current = state.continueWatchingItems
        // Only a partial snapshot is blocked from emptying a row that is already shown; a full
        // sync may clear it.
        val wouldClear = visibleItems.isEmpty() && overflowItems.isEmpty() && current.isNotEmpty() &&
            !snapshot.isFullSync
        // Example: with 8 items shown, a partial snapshot that yields 5 visible items keeps the 8.
        val wouldShrink = !snapshot.isFullSync && current.isNotEmpty() && visibleItems.size < current.size
        if (!wouldClear && !wouldShrink &&
            (current != visibleItems || state.upNextItems != overflowItems)
        ) {
            state.copy(continueWatchingItems = visibleItems, upNextItems = overflowItems)
        } else {
            state
        }
    }
    ContinueWatchingDiagnostics.record(
        buildRefreshReport(
            viewModel.uiStateFlow.value.continueWatchingItems + viewModel.uiStateFlow.value.upNextItems,
            inProgressEntries,
            progressHistory,
            watchedItems,
            builtNextUp,
            discoveredOlder,
            renderedNextUp,
            useWatchedHistory,
            snapshot.isFullSync,
        ),
    )
    if (!viewModel.continueWatchingLoaded.value) {
        // A signed-in user with no data yet keeps the loading state.
        if (!(resolvedItems.isEmpty() && isSignedIn && inProgressEntries.isEmpty())) {
            // Marks the row loaded unless the user is signed in and both the result and the
            // in-progress entries are empty. In that one case the loading state remains.
            viewModel.continueWatchingLoaded.value = true
        }
    }
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        // Artwork prefetch runs in the background with the generation captured at the start.
        viewModel.prefetchContinueWatchingArtwork(generation)
    }

    trace.phase("enrichment-grace")
    val enrichNow = viewModel.metadataSettings.enabled && viewModel.metadataSettings.enrichContinueWatching
    val graceMillis = if (enrichNow) 0L else viewModel.enrichmentGraceMillis()
    if (graceMillis > 0L) {
        // Enrichment waits for the grace period only when metadata enrichment of continue watching
        // is off. When it is on, the delay is zero.
        delay(graceMillis)
    }

    trace.phase("enrich-visible-items")
    enrichVisibleItems(viewModel, resolvedItems, trace, generation)
    trace.phase("completed")
}

/**
 * Rebuilds a `NextUpInfo` from a cached row using the release flags worked out now, not the stored
 * ones. It also picks the sort time: the release timestamp when a new release exists and has a
 * timestamp, otherwise the last-watched time.
 */
private fun nextUpInfoFromCache(
    cached: CachedNextUpItem,
    hasAired: Boolean,
    hasNewRelease: Boolean,
    isNewSeason: Boolean,
): NextUpInfo {
    // Newly released episodes sort by their release time instead of the last watch.
    val sortTimestamp = if (hasNewRelease && cached.releaseTimestamp != null) {
        // Example: a new release at time 2000, last watched at 1500, sorts by 2000 and so ranks as
        // more recent.
        cached.releaseTimestamp!!
    } else {
        cached.lastWatched
    }
    return NextUpInfo(
        cached.contentId, cached.contentType, cached.name, cached.poster, cached.backdrop,
        cached.logo, cached.videoId, cached.season, cached.episode, cached.episodeTitle,
        cached.episodeOverview, cached.episodeThumbnail, cached.episodeAirDate, hasAired,
        cached.overview, cached.lastWatched, cached.imdbRating, cached.genres, cached.runtimeLabel,
        sortTimestamp, cached.releaseTimestamp, hasNewRelease, isNewSeason,
        cached.lastWatchedSeason, cached.lastWatchedEpisode, cached.sourceId,
    )
}
