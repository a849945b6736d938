package app.channelsync

import android.content.Context
import android.util.Log
import app.state.AppState
import kotlinx.coroutines.CoroutineScope
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Cache-to-channel reconciler: syncs the cached continue watching data to
 * the "Continue Watching" channel through [manager].
 *
 * Reads the cached in-progress and next-up data from [cwEnrichmentCache],
 * applies the user's display settings (time window, dismissed next-up entries),
 * then reconciles via [manager].
 *
 * Afterwards the resulting list is handed to [tvRecommendationManager].
 */
class ContinueWatchingSync(
    val context: Context,
    val manager: ContinueWatchingManager,
    val cwEnrichmentCache: CacheDao,
    val layoutPreferenceDataStore: LayoutPreferenceDataStore,
    val traktSettingsDataStore: ProgressDao,
    val tvRecommendationManager: AppState
) {
    val scope = CoroutineScope(SupervisorJob())

    /** Tells whether this device has a home screen with channels. */
    val deviceProfile = DeviceProfile(context)

    /**
     * Set while MainActivity is started: updates skip their reconcile then, and the activity
     * reconciles once when it stops.
     */
    @Volatile var running = false

    private val refreshLock = Mutex()

    /** Reconciles the channel from the cache now; one refresh runs at a time. */
    suspend fun refreshChannels() = refreshLock.withLock {
        syncFromCache(null)
    }

    /**
     * Re-read the cached continue watching data and reconcile to the TV channel.
     *
     * @param settings optional pre-fetched settings; if null, reads from the settings stores.
     */
    suspend fun syncFromCache(settings: AppComponent?) {
        // When no settings are passed, each store is read once with first(), so this call does not
        // keep collecting settings.
        val s = settings ?: run {
            val max = traktSettingsDataStore.continueWatchingDays.first()
            val dismissed = traktSettingsDataStore.dismissedNextUpKeys.first()
            AppComponent(max, dismissed)
        }

        // A failing cache read is treated as an empty list, and the reconcile still runs with what
        // remains.
        val inProgress = runCatching {
            cwEnrichmentCache.getInProgress()
        }.getOrDefault(emptyList())

        val nextUp = runCatching {
            cwEnrichmentCache.getNextUp()
        }.getOrDefault(emptyList())

        // The day window becomes a millisecond cutoff, computed in Long so large values don't
        // overflow Int; 14 days subtracts 1_209_600_000 ms.
        val maxLimit = s.continueWatchingDays
        // A window of 0 days disables the age cutoff.
        val cutoff: Long? = if (maxLimit == 0) null else System.currentTimeMillis() - maxLimit * 86_400_000L

        val filteredInProgress = inProgress.filter { cutoff == null || it.lastWatched >= cutoff }
        // Next-up entries not aired yet are dropped before the age check applies.
        val cutoffFiltered = nextUp.filter { it.hasAired }
        val filteredNextUp = cutoffFiltered.filter { cutoff == null || it.lastWatched >= cutoff }

        val dismissedIds = s.dismissedNextUpKeys
        val dismissed = filteredNextUp.filter { item ->
            val key = buildString {
                append(item.contentId)
                item.season?.let { season ->
                    append("_s$season")
                    item.episode?.let { ep -> append("e$ep") }
                }
            }
            key !in dismissedIds
        }

        // A show that already has an in-progress entry loses its next-up entry.
        val watchedShowIds = filteredInProgress.mapTo(mutableSetOf()) { it.contentId }
        val deduped = dismissed.filter { it.contentId !in watchedShowIds }

        val inProgressEvents = filteredInProgress.map { item ->
            SelectEvent(
                WatchProgress(
                    contentId = item.contentId,
                    contentType = item.contentType,
                    title = item.name,
                    videoId = item.videoId,
                    poster = item.poster,
                    backdrop = item.backdrop,
                    logo = item.logo,
                    season = item.season,
                    episode = item.episode,
                    episodeTitle = item.episodeTitle,
                    position = item.position,
                    duration = item.duration,
                    lastWatched = item.lastWatched,
                    progressPercent = item.progressPercent
                ),
                updatedAt = item.lastWatched
            )
        }

        // Next-up items carry no playback position, so position and duration are 0 and the sort
        // time stands in for lastWatched.
        val nextUpEvents = deduped.map { item ->
            SelectEvent(
                WatchProgress(
                    contentId = item.contentId,
                    contentType = item.contentType,
                    title = item.name,
                    // A next-up card without its episode's video id opens the title.
                    videoId = item.videoId ?: item.contentId,
                    poster = item.poster,
                    backdrop = item.backdrop,
                    logo = item.logo,
                    season = item.season,
                    episode = item.episode,
                    episodeTitle = item.episodeTitle,
                    position = 0L,
                    duration = 0L,
                    lastWatched = item.sortTimestamp
                ),
                updatedAt = item.sortTimestamp
            )
        }

        // distinctBy keeps the first entry per contentId, so the sort order (newest first)
        // decides which duplicate survives.
        val combined = (inProgressEvents + nextUpEvents)
            .sortedByDescending { it.updatedAt }
            .map { it.progress }
            .distinctBy { it.contentId }

        // The counts in brackets are raw cache sizes before filtering.
        Log.d(TAG, "Reconciling from cache: ${combined.size} items " +
            "(${inProgress.size} in-progress, ${nextUp.size} next-up raw)")

        manager.reconcile(combined)

        // Write recommendations
        runCatching {
            tvRecommendationManager.updateRecommendations(combined)
        }
    }

    private companion object {
        const val TAG = "TvChannelSync"
    }
}
