/*
 * Exposes the account's sync state as watch-progress flows and lookups for the tracking layer.
 * Every flow derives from the repository's holderState or accessState and maps entries through
 * toWatchProgress, dropping nulls. Several flows call syncRepository.refresh() when collection
 * starts. The synchronous queries read the current holderState value without refreshing, so they
 * reflect whatever was last loaded. Removal deletes matching playbacks one at a time through the
 * API client, then prunes only the ids whose delete returned from the repository.
 */
package app.ixrivo

import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.domain.model.WatchProgress
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import tracking.FilterQuery
import tracking.TrackingProgressRefreshFailure
import tracking.TrackingProvider
import tracking.WatchProgressSource

/**
 * Watch-progress source backed by the user's Ixrivo account.
 */
class SyncPlaybackService(
    private val syncRepository: IxrivoSyncManager,
    private val apiClient: ApiClientContext,
    authStorage: IxrivoAuthStore,
    layoutPreferences: LayoutPreferenceDataStore
) : WatchProgressSource {

    override val sourceId: TrackingProvider = TrackingProvider.IXRIVO

    private val holderState = syncRepository.holderState
    private val accessState = syncRepository.accessState

    // uiState is already true while the profile holds a token.
    private val authState: Flow<Boolean> = authStorage.uiState
        .distinctUntilChanged()

    /**
     * onStart runs the refresh before the upstream state is collected, so each new collector
     * triggers one refresh.
     */
    private val watchedIdsFlow: Flow<Set<String>> = holderState
        .map { it.watchedIds }
        .onStart { syncRepository.refresh() }
        .distinctUntilChanged()

    private val historyFlow: Flow<List<WatchProgress>> = accessState
        .map { it.holder.historyItems.mapNotNull { h -> h.toWatchProgress() } }
        .distinctUntilChanged()

    /**
     * The list is recomputed whenever either the sync state or the layout's maxDisplayItems
     * changes.
     */
    private val allFlow: Flow<List<WatchProgress>> = combine(
        holderState,
        layoutPreferences.layoutFlow,
    ) { syncLoaded, layoutModel ->
        val maxDisplayItem = layoutModel.maxDisplayItems

        val playbackItems = syncLoaded.playbacks
            .mapNotNull { it.toWatchProgress() }


        val historyProgress = syncLoaded.historyItems.mapNotNull { it.toWatchProgress() }


        // A playback is dropped when history holds a completed entry with the same contentId and
        // videoId. An incomplete history entry for the same video leaves both in the list.
        val unwatchedItems = playbackItems.filter { item ->
            historyProgress.none {
                it.contentId == item.contentId && it.videoId == item.videoId && it.isCompleted()
            }
        }


        // History comes first, so with maxDisplayItems 10 and 8 history items, only the first 2
        // remaining playbacks survive.
        val mergedItems = (historyProgress + unwatchedItems).take(maxDisplayItem)

        mergedItems


    }.distinctUntilChanged()

    private val episodeFlagsFlow: Flow<Map<String, Set<Int>>> = holderState
        .map { it.episodeFlags }
        .distinctUntilChanged()

    private val watchedFlow: Flow<List<WatchProgress>> = holderState
        .map { it.watchedItems.mapNotNull { w -> w.toWatchProgress() } }
        .onStart { syncRepository.refresh() }
        .distinctUntilChanged()

    override fun observeAll(): Flow<List<WatchProgress>> = allFlow

    // Takes part in aggregated refreshes while the profile is signed in.
    override fun observeProgress(): Flow<Boolean> = authState

    override fun observeSaved(): Flow<List<WatchProgress>> = historyFlow

    // The account keeps no favorites apart from its history.
    override fun observeFavorites(): Flow<List<WatchProgress>> = flowOf(emptyList())

    override fun observeWatched(): Flow<List<WatchProgress>> = watchedFlow

    override fun observeSeries(contentId: String, episodeId: String): Flow<List<WatchProgress>> =
        holderState.map { loaded ->
            val parts = contentId.split(":")
            // The second colon-separated part is taken as the show id, so "abc:123" gives "123". A
            // contentId without a colon gives null.
            val showId = parts.getOrNull(1)
            // An entry matches when its primary id equals the show id or the whole contentId, or
            // when any resolved id equals the show id, all ignoring case.
            val libraryEntries = loaded.libraryEntries.filter { library ->
                val mediaId = IdParser.primaryId(library.movie)

                mediaId.equals(showId, ignoreCase = true) ||
                        mediaId.equals(contentId, ignoreCase = true) ||
                        library.movie
                            ?.resolveIds()
                            ?.any { it.equals(showId, ignoreCase = true) } == true
            }

            toSeriesEntry(libraryEntries)
        }
            .onStart { syncRepository.refresh() }
            .distinctUntilChanged()


    /**
     * Reads loadResult from holderState only after refresh has returned.
     */
    override suspend fun loadAll(): List<WatchProgress> {
        syncRepository.refresh()
        return holderState.value.loadResult
    }


    /**
     * The search is over the display-limited list, so an item cut off by maxDisplayItems yields
     * null just like a missing one.
     */
    override fun observeItem(contentId: String): Flow<WatchProgress?> {

        return allFlow.map { items ->

            items.firstOrNull { it.contentId.equals(contentId, ignoreCase = true) }

        }.onStart { syncRepository.refresh() }.distinctUntilChanged()

    }

    override fun isInLibrary(contentId: String): Boolean =
        holderState.value.watchedIds.contains(VideoIds.normalize(contentId))

    override fun isWatched(id: Int, videoId: String): Boolean? {
        val loaded = holderState.value
        // Video ids look like "prefix:number[:episode]"
        val trimmed = videoId.trim()
        val prefix = trimmed.substringBefore(':').lowercase(Locale.ROOT)
        // If "abc" is a supported prefix, "ABC:0042:3" yields baseId "abc:42" and episode 3. For
        // "abc:42" the episode is null, so the caller's id is checked against the flags instead.
        val parsed = if (prefix in VideoIds.supportedPrefixes) {
            val rest = trimmed.substringAfter(':', "")
            val numericId = rest.substringBefore(':').toLongOrNull()
            if (numericId != null) {
                val episodeNumber = rest.substringAfter(':', "").substringBefore(':').toIntOrNull()
                EpisodeRef("$prefix:$numericId", episodeNumber)
            } else null
        } else null
        // A prefix that is not supported, or a non-numeric id, returns false rather than null.
        return if (parsed == null) false else
            (parsed.episode ?: id) in (loaded.episodeFlags[parsed.baseId] ?: emptySet())
    }

    override suspend fun removeProgress(
        contentId: String,
        season: Int?,
        episode: Int?
    ) {
        // The filter below reads accessState only after refresh returns.
        syncRepository.refresh()

        val sessions =
            accessState.value.holder.playbacks.filter { session ->
                val media = session.media ?: return@filter false

                // A session also matches when a history entry with the same media matches
                // contentId through IdParser.matchesContent.
                val contentMatch = IdParser.primaryId(media).equals(contentId, ignoreCase = true) ||
                        accessState.value.holder.historyItems.any { entry ->
                            entry.media == media && IdParser.matchesContent(entry, contentId)
                        }

                // Season and episode only narrow the match when both are given
                val episodePart = session.episode
                // tvdb numbering takes precedence when present. For example, season 2 matches a
                // session whose tvdbSeason is 2 even if its plain season is 1.
                val seasonMatch = season == null || episode == null ||
                        (episodePart?.tvdbSeason ?: episodePart?.season) == season

                val episodeMatch = season == null || episode == null ||
                        (episodePart?.tvdbNumber ?: episodePart?.number) == episode

                contentMatch &&
                        seasonMatch &&
                        episodeMatch
            }
        val deletedIds = mutableSetOf<Long>()
        // Sessions without an id are skipped, and the deletes run sequentially.
        sessions.mapNotNull { it.id }.forEach { playbackId ->

            try {

                apiClient.send(
                    IxrivoApiRequest(
                        method = HttpMethod2.DELETE,
                        path = "/sync/playback/$playbackId"
                    ),
                    null
                )

                deletedIds.add(playbackId)

            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of being swallowed with
                // the other failures.
                throw e
            } catch (e: Throwable) {
                // a failed delete is skipped and the playback is kept
            }
        }
        // Only ids whose delete returned are pruned. The set may be empty when nothing matched or
        // every delete failed.
        syncRepository.prunePlayback(deletedIds)

    }

    // Progress reaches the account through scrobbles, not through this source.
    override suspend fun saveProgress(progress: WatchProgress): WatchProgress = progress

    /**
     * Returns whatever failure the sync reports, or null.
     */
    override suspend fun refresh(filter: FilterQuery): TrackingProgressRefreshFailure? =
        syncRepository.sync(filter)

    override suspend fun syncNow() {
        // Runs the same sync as refresh with the automatic filter and discards its failure result.
        syncRepository.sync(FilterQuery.AUTOMATIC)
    }

    override fun setFinished(progress: WatchProgress, completed: Boolean) {
    }

    override fun removeEntry(
        removeId: Int?,
        id: Int?,
        contentId: String
    ) {
    }
}
