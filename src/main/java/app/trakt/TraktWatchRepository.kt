/*
 * Adapts TraktProgressService to the WatchProgressSource interface under the TRAKT source id. Read
 * paths are flows that combine the service's caches with its pendingProgress map; each runs an
 * ensure…Loaded call when collection starts and drops repeats with distinctUntilChanged. Write
 * paths either forward straight to the service or, in setFinished, put an entry with an expiry
 * time into pendingProgress, which the pending-aware flows then merge in. Rules for tracking,
 * completion and durations come from ProgressRules, and progress keys come from ContentIds.
 */
package app.trakt

import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.WatchedItem
import content.ContentIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import tracking.FilterQuery
import tracking.TrackingProgressRefreshFailure
import tracking.TrackingProvider
import tracking.WatchProgressSource
import watch.ProgressRules

class TraktWatchRepository(
    private val service: TraktProgressService,
    layoutPreferences: LayoutPreferenceDataStore,
    authDataStore: TraktAuthDataStore,
) : WatchProgressSource {

    override val sourceId = TrackingProvider.TRAKT

    val authState = authDataStore.isAuthenticated

    val isRemote = true

    private val watchlistFlow = service.observeWatchlist()

    private val syncStatus = service.syncStatus

    /**
     * Cached progress merged with pending local entries; onStart runs ensureProgressLoaded on each
     * new collection, and distinctUntilChanged skips equal lists.
     */
    private val continueWatchingFlow: Flow<List<WatchProgress>> = combine(
        service.progressCache,
        service.pendingProgress,
    ) { cached, pending ->
        TraktProgressService.mergePending(cached, pending)
    }.onStart { service.ensureProgressLoaded() }.distinctUntilChanged()

    /**
     * Emits only after local entries, server history, watchlist and layout preferences have each
     * produced a value, then again on any change; the layout is applied last, to the already
     * merged lists.
     */
    private val allFlow: Flow<List<WatchProgress>> = combine(
        combine(
            service.localEntries,
            service.serverWatched,
        ) { localEntries, serverWatched ->
            service.buildContinueWatching(localEntries, serverWatched)
        }.onStart { service.ensureWatchedLoaded() }.distinctUntilChanged(),
        // The watchlist already comes as progress entries, so it needs no mapping of its own.
        service.observeWatchlist(),
        layoutPreferences.layoutFlow,
    ) { entries, watchlistItems, prefs ->
        TraktProgressService.applyLayout(entries, watchlistItems, prefs)
    }

    override fun observeAll(): Flow<List<WatchProgress>> = allFlow

    override fun observeWatched(): Flow<List<WatchProgress>> = continueWatchingFlow

    /**
     * Exposes the service's syncStatus and triggers ensureWatchedLoaded when collection starts.
     */
    override fun observeSaved(): Flow<List<WatchProgress>> = syncStatus.onStart { service.ensureWatchedLoaded() }

    // A signed-in Trakt account takes part in aggregated refreshes.
    override fun observeProgress(): Flow<Boolean> = authState

    override fun observeFavorites(): Flow<List<WatchProgress>> = watchlistFlow

    override fun hasProgress(item: WatchedItem): Boolean {
        return ProgressRules.isTracked(item)
    }

    override suspend fun syncNow() {
        service.refresh()
    }

    override suspend fun removeProgress(contentId: String, seasonNumber: Int?, episodeNumber: Int?) {
        service.removeProgress(contentId, seasonNumber, episodeNumber)
    }

    /**
     * The filter is not read, and null is returned whenever service.refresh() completes.
     */
    override suspend fun refresh(filter: FilterQuery): TrackingProgressRefreshFailure? {
        service.refresh()
        return null
    }

    override fun loadProgress(episodeNumber: Int, duration: Long): Long? = ProgressRules.getDuration(episodeNumber, duration)

    override fun isCompleted(progress: WatchProgress, runtimeSeconds: Long): Boolean = ProgressRules.isFinished(progress, runtimeSeconds)

    override fun isTracked(contentId: String): Boolean = ProgressRules.isContentTracked(contentId)

    override fun progressKey(
        parentContentId: String,
        videoId: String?,
    ): String = ContentIds.resolveContentId(parentContentId, videoId)

    override fun setFinished(
        progress: WatchProgress,
        watched: Boolean,
    ) {
        // Keep the progress as a pending local entry until it expires; push it to the service unless watched.
        val now = System.currentTimeMillis()
        // A missing percent is derived from position and duration: position 1800 of 3600 gives
        // 50.0, while duration 0 leaves it null. A given value such as 120 is clamped to 100
        // below.
        val progressPercent = progress.progressPercent
            ?: if (progress.duration > 0L) progress.position.toFloat() / progress.duration * 100.0f else null
        val pending = progress.copy(
            progressPercent = progressPercent?.coerceIn(0.0f, 100.0f),
            source = "trakt_playback",
        )
        // update builds a new map so a new value is emitted, and an entry with the same progress
        // key replaces the old one; its expiry is now plus pendingTtlMillis.
        service.pendingProgress.update { current ->
            current.toMutableMap().apply {
                put(
                    TraktProgressService.progressKey(pending),
                    PendingProgress(pending, now + service.pendingTtlMillis),
                )
            }
        }
        if (!watched) {
            service.pushPending()
        }
    }

    override suspend fun saveProgress(watchProgress: WatchProgress): WatchProgress {
        // Only episodes are resolved; a missing season or episode, or no match from
        // resolveEpisode, returns the input unchanged.
        if (watchProgress.season == null || watchProgress.episode == null) return watchProgress
        val resolved = service.resolveEpisode(
            contentId = watchProgress.contentId,
            season = watchProgress.season,
            episode = watchProgress.episode,
            requestedEpisodeTitle = watchProgress.episodeTitle,
        ) ?: return watchProgress
        // Season and episode always come from the match, but the input videoId survives when the
        // match has none.
        val updated = watchProgress.copy(
            season = resolved.season,
            episode = resolved.episode,
            videoId = resolved.videoId ?: watchProgress.videoId,
        )
        return updated
    }

    override fun removeEntry(
        season: Int?,
        episode: Int?,
        contentId: String,
    ) {
        service.removeEntry(season, episode, contentId)
    }

    override suspend fun loadAll(): List<WatchProgress> = service.allEntries

    override fun observeItem(contentId: String): Flow<WatchProgress?> {
        // Normalizing once makes the lookup and ensureItemLoaded use the same key.
        val normalizedId = TraktProgressService.normalizeId(contentId)
        return combine(service.itemProgress, service.pendingProgress) { items, pending ->
            service.itemProgressFor(normalizedId, items, pending)
        }.onStart { service.ensureItemLoaded(normalizedId) }.distinctUntilChanged()
    }

    override fun isInLibrary(contentId: String): Boolean {
        return service.isInCompletedSet(contentId)
    }

    override fun observeSeries(
        contentId: String,
        tmdbId: String,
    ): Flow<List<WatchProgress>> {
        val trimmedId = contentId.trim()
        val normalizedId = TraktProgressService.normalizeId(trimmedId)
        // A second id is only used when it is set and differs from the content id.
        val alternateId = tmdbId
            ?.takeIf { !it.isBlank() && it != contentId }
            ?.let { TraktProgressService.normalizeId(it) }
        // Re-emits whenever the cache or the pending map changes; ensureSeriesLoaded gets the
        // trimmed id and the raw tmdbId.
        return combine(service.progressCache, service.pendingProgress) { cached, pending ->
            TraktProgressService.seriesProgress(trimmedId, normalizedId, alternateId, cached, pending)
        }.onStart { service.ensureSeriesLoaded(trimmedId, tmdbId) }.distinctUntilChanged()
    }


}
