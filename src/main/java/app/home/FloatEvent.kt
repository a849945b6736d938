/*
 * Refreshes the home screen's continue-watching rows and loads title previews for HomeViewModel2,
 * and fills PlayerViewModel2's recently played list. enrichItems enriches a batch of library items
 * in parallel, merges the results into the b and c lists of screenState, and hands cache writes to
 * a job launched in the view model's own scope. persistProgress saves progress entries only while
 * its request slot is still the active one. loadPreview debounces a focused title, fetches
 * metadata and artwork concurrently, and records finished ids in the view model's id sets so
 * repeated focus does no repeat work.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.player.PlayerViewModel2
import app.ui8.ContinueWatchingCardKt
import com.teltavan.tv.data.local.CachedInProgressItem
import com.teltavan.tv.data.local.CachedItemRecord
import com.teltavan.tv.data.local.CwEnrichCacheLambda
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeoutOrNull

object FloatEvent {
    /**
     * Returns true only when enrichment changed the list; false means no state was updated and no
     * cache job was launched.
     */
    internal suspend fun enrichItems(scope: CoroutineScope, viewModel: HomeViewModel2, items: List<LibraryItem>, requestSlot: Int, browseState: BrowseState): Boolean {
        if (items.isEmpty()) return false
        val progressMap = viewModel.progressMap
        // This four-permit semaphore is passed to every per-item task, so ProgressSyncTask can
        // limit how many lookups run together even though one coroutine starts per item.
        val progressSemaphore = Semaphore(4)
        // Each task yields a pair whose second element is the enriched item; the pairs are ordered
        // with WatchProgressComparator(3) before being unwrapped.
        val sorted = items.mapIndexed { index, item ->
            scope.async(Dispatchers.IO) {
                ProgressSyncTask(progressSemaphore, index, item, viewModel, progressMap, browseState)
            }
        }.awaitAll().sortedWith(WatchProgressComparator(3)).map { it.second }
        // Compares by position: if any item's last-watched value differs from the input item at
        // the same index, the list is re-sorted against the view model's current time; otherwise
        // the comparator order is kept.
        val datesChanged = sorted.zip(items).any { (enriched, original) -> enriched.lastWatchedOf() != original.lastWatchedOf() }
        val normalized = if (datesChanged) continueWatchingSorter(sorted, nowMillis = viewModel.nowMillis) else sorted
        // An equal list means enrichment changed nothing, so state and cache stay untouched.
        if (normalized == items) return false
        // Items are indexed by content id, and a later item with the same id overwrites an earlier
        // one.
        normalized.forEach { item ->
            when (item) {
                is NextUpItem -> viewModel.nextUpById[item.info.contentId] = item.info
                is InProgressItem -> viewModel.inProgressById[item.progress.contentId] = item
            }
        }

        // The update lambda can rerun under contention, so it rebuilds from the current state each
        // time. Rows on screen are swapped for the enriched item whose original key matches, and
        // other rows are kept. The result is re-sorted and split into in-progress and next-up
        // rows. When both rows are unchanged, the existing state is returned instead of a copy.
        viewModel.screenState.update { state ->
            val all = state.b + state.c
            val byId = items.zip(sorted).associateBy({ it.first.toKey() }, { it.second })
            val merged = all.map { byId[it.toKey()] ?: it }
            val (inProgress, nextUp) = pinAddedRows(continueWatchingSorter(merged, nowMillis = viewModel.nowMillis), nowMillis = viewModel.nowMillis)
            if (state.b == inProgress && state.c == nextUp) state else state.copy(b = inProgress, c = nextUp)
        }

        // Pairs input and output by index. Only positions that hold an in-progress item on both
        // sides with a changed progress value add an entry, and that entry carries the new
        // progress.
        val progressUpdates = normalized.indices.mapNotNull { index ->
            val original = items.getOrNull(index) as? InProgressItem ?: return@mapNotNull null
            val enrichedItem = normalized.getOrNull(index) as? InProgressItem ?: return@mapNotNull null
            if (enrichedItem.progress != original.progress) enrichedItem.progress else null
        }
        // Thumbnails in this set are never written to the cache.
        val excluded = ContinueWatchingCardKt.excludedThumbnailUrls
        // This is read after the update, so the cache records match every row now on screen and
        // not only this batch.
        val continueWatching = viewModel.screenState.value.let { it.b + it.c }
        // Next-up rows become cache records, and a thumbnail found in the excluded set is stored
        // as null.
        val upsertRecords = continueWatching.mapNotNull { item ->
            (item as? NextUpItem)?.let { nextUp ->
                CachedItemRecord(
                    contentId = nextUp.info.contentId, contentType = nextUp.info.contentType,
                    name = nextUp.info.name, poster = nextUp.info.poster, backdrop = nextUp.info.backdrop, logo = nextUp.info.logo,
                    videoId = nextUp.info.videoId, season = nextUp.info.season, episode = nextUp.info.episode,
                    episodeTitle = nextUp.info.episodeTitle, episodeDescription = nextUp.info.episodeDescription,
                    episodeThumbnail = nextUp.info.thumbnail.takeIf { it !in excluded }, released = nextUp.info.released,
                    hasAired = nextUp.info.hasAired, airDateLabel = nextUp.info.airDateLabel, lastWatched = nextUp.info.lastWatched,
                    imdbRating = nextUp.info.imdbRating, genres = nextUp.info.genres, releaseInfo = nextUp.info.releaseInfo,
                    sortTimestamp = nextUp.info.sortTimestamp, releaseTimestamp = nextUp.info.releaseTimestamp,
                    isReleaseAlert = nextUp.info.isReleaseAlert, isNewSeasonRelease = nextUp.info.isNewSeasonRelease,
                    seedSeason = nextUp.info.seedSeason, seedEpisode = nextUp.info.seedEpisode, contentLanguage = nextUp.info.contentLanguage
                )
            }
        }
        val progressEntries = continueWatching.mapNotNull { item ->
            (item as? InProgressItem)?.let { progressItem ->
                CachedInProgressItem(
                    contentId = progressItem.progress.contentId, contentType = progressItem.progress.contentType,
                    name = progressItem.progress.name, poster = progressItem.progress.poster, backdrop = progressItem.progress.backdrop,
                    logo = progressItem.progress.logo, videoId = progressItem.progress.videoId, season = progressItem.progress.season,
                    episode = progressItem.progress.episode, episodeTitle = progressItem.progress.episodeTitle,
                    position = progressItem.progress.position, duration = progressItem.progress.duration,
                    lastWatched = progressItem.progress.lastWatched, progressPercent = progressItem.progress.progressPercent,
                    episodeThumbnail = progressItem.episodeThumbnail.takeIf { it !in excluded },
                    episodeDescription = progressItem.episodeDescription, episodeImdbRating = progressItem.episodeImdbRating,
                    genres = progressItem.genres, releaseInfo = progressItem.releaseInfo, contentLanguage = progressItem.contentLanguage
                )
            }
        }
        // This runs in the view model's scope, not the caller's, so the cache write is not tied to
        // the caller's scope once this returns.
        viewModel.viewModelScope.launch(Dispatchers.IO) { WatchProgressSyncJob(viewModel, requestSlot, upsertRecords, progressEntries, progressUpdates) }
        return true
    }

    /**
     * Converts in-progress items into cache entries, storing excluded thumbnails as null, and
     * saves them as one batch.
     */
    internal suspend fun persistProgress(viewModel: HomeViewModel2, items: List<InProgressItem>, requestSlot: Int) {
        val entries = items.map {
            CachedInProgressItem(
                contentId = it.progress.contentId, contentType = it.progress.contentType,
                name = it.progress.name, poster = it.progress.poster, backdrop = it.progress.backdrop,
                logo = it.progress.logo, videoId = it.progress.videoId, season = it.progress.season,
                episode = it.progress.episode, episodeTitle = it.progress.episodeTitle,
                position = it.progress.position, duration = it.progress.duration,
                lastWatched = it.progress.lastWatched, progressPercent = it.progress.progressPercent,
                episodeThumbnail = it.episodeThumbnail.takeIf { url -> url !in ContinueWatchingCardKt.excludedThumbnailUrls },
                episodeDescription = it.episodeDescription, episodeImdbRating = it.episodeImdbRating,
                genres = it.genres, releaseInfo = it.releaseInfo, contentLanguage = it.contentLanguage
            )
        }
        // Writes only while the request still matches the active slot; failures are ignored.
        runCatching {
            if (viewModel.slotState.activeSlot.value == requestSlot) {
                viewModel.cacheDao.saveInProgressItems(entries, false)
            }
        }
    }

    /**
     * A permit is held for the whole batch, so concurrent enrichBatch calls never outnumber the
     * semaphore's permits, and extra callers suspend until one is freed.
     */
    internal suspend fun syncWithPermit(enrichmentSemaphore: Semaphore, viewModel: HomeViewModel2, items: List<LibraryItem>) {
        enrichmentSemaphore.withPermit { enrichBatch(viewModel, items) }
    }

    internal suspend fun loadPreview(scope: CoroutineScope, viewModel: HomeViewModel2, item: MetaPreview) {
        // Settings are read before the delay, so a change during the wait does not affect this
        // request. The IMDb id is resolved only when modern home settings are enabled and either
        // the layout is not MODERN or modernHomeEnabled is set.
        val shouldResolveImdb = viewModel.modernHomeSettings.enabled && (
            viewModel.screenState.value.layout != HomeLayout.MODERN || viewModel.modernHomeSettings.modernHomeEnabled
            )
        // Short debounce: if focus moved to another item during the wait, pendingPreviewId no
        // longer matches and the request is dropped.
        delay(120)
        if (viewModel.pendingPreviewId != item.id) return
        // A title whose metadata or artwork was already fetched is not loaded again.
        if (item.id in viewModel.metaFetchedIds || item.id in viewModel.artworkFetchedIds) return
        // Clears the pending id only while it still names this item, so a newer request that
        // replaced it is not wiped out.
        suspend fun clearPending() {
            if (viewModel.pendingPreviewId == item.id) {
                viewModel.pendingPreviewId = null
            }
        }

        try {
            val imdbId = if (shouldResolveImdb) {
                // Cancellation is rethrown so it propagates. Any other failure counts as no IMDb
                // id, which skips the metadata lookup.
                runCatching { viewModel.tmdbService.resolveImdbId(item.id, item.apiType) }
                    .onFailure { if (it is CancellationException) throw it }
                    .getOrNull()
            } else {
                null
            }
            val metaDeferred = imdbId?.let { scope.async { PreviewTitleLookup(viewModel, it, item) } }
            // Artwork is requested only when trailers are enabled, artwork is not yet fetched, and
            // adding the id to trailerRequestedIds returns true, so the same call also records the
            // request. Both lookups run concurrently in the given scope.
            val artworkDeferred = if (viewModel.trailersEnabled && item.id !in viewModel.artworkFetchedIds && viewModel.trailerRequestedIds.add(item.id)) {
                scope.async { MetaPreviewAction(viewModel, item) }
            } else {
                null
            }
            val meta = metaDeferred?.await()
            val artwork = artworkDeferred?.await()
            // Metadata is marked fetched only on a non-null result. Artwork is marked once it was
            // attempted, even if the result was null.
            if (meta != null) viewModel.metaFetchedIds += item.id
            if (artworkDeferred != null) viewModel.artworkFetchedIds += item.id
            artwork?.let { MetaMerger(viewModel, item.id, it) }
            meta?.let { applyMetaInfoUpdate(viewModel, item.id, it) }
            // With neither result, the preview item itself is cached as the fallback.
            if (meta == null && artwork == null) viewModel.cacheMetaPreview(item, item.id)
            // The stream-cache-only pass starts only for ids not yet in previewLaunchedIds and
            // runs in the view model's scope, so it outlives this call.
            if (item.id !in viewModel.previewLaunchedIds) {
                viewModel.previewLaunchedIds += item.id
                viewModel.viewModelScope.launch { MetaPreviewAction(viewModel, item, streamCacheOnly = true) }
            }
        } finally {
            // This runs on success, failure and cancellation alike.
            clearPending()
        }
    }

    internal suspend fun loadRecentlyPlayed(playerViewModel: PlayerViewModel2, requestId: String, requestSlot: Int, type: String, season: Int?, episode: Int?) {
        // If the lookup takes longer than 15 seconds or returns null, the recently played list is
        // set to an empty list.
        playerViewModel.setRecentlyPlayed(withTimeoutOrNull(15_000) { CwEnrichCacheLambda(playerViewModel, requestId, requestSlot, type, season, episode) } ?: emptyList())
    }
}
