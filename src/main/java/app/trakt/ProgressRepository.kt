package app.trakt

import app.auth.AuthManager
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.profile.ProfileManager
import app.sync2.LibraryPuller
import app.sync2.MutationPusher
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.data.local.WatchedItemsPreferences
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.WatchedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest
import tmdb.TmdbService
import tracking.SourceRegistry
import tracking.SourceResolver
import tracking.TrackingHistoryItem
import tracking.WatchProgressSource
import tracking.WriterRegistry

/**
 * The app's watch progress: the profile's local entries in [WatchProgressStore], which the
 * tracking sources in [sourceRegistry] and the writers in [writerRegistry] keep in step.
 */
class ProgressRepository(
    val watchProgressStore: WatchProgressStore,
    val progressDao: ProgressDao,
    val layoutPreferences: LayoutPreferenceDataStore,
    val libraryPuller: LibraryPuller,
    val watchedItemsPreferences: WatchedItemsPreferences,
    val mutationPusher: MutationPusher,
    val authManager: AuthManager,
    val searchFlows: SearchFlows,
    val tmdbService: TmdbService,
    val profileManager: ProfileManager,
    val sourceRegistry: SourceRegistry,
    val writerRegistry: WriterRegistry,
) : WatchProgressOps {

    override suspend fun upsertProgress(progress: WatchProgress, remoteEnabled: Boolean): Boolean {
        watchProgressStore.save(progress)
        return true
    }

    // What the player and the external player's tracker save a position through.
    suspend fun saveProgress(progress: WatchProgress, remoteEnabled: Boolean) = upsertProgress(progress, remoteEnabled)

    override suspend fun fetchProgress(contentId: String, contentType: String, season: Int?, episode: Int?): WatchProgress? =
        watchProgressStore.observeAll().first()[WatchProgressStore.key(contentId, season, episode)]

    // A null type matches any entry of the title; the newest one wins.
    override fun observeProgress(contentId: String, contentType: String?): Flow<WatchProgress?> =
        watchProgressStore.observeAll()
            .map { all ->
                all.values.filter { it.contentId == contentId && (contentType == null || it.contentType == contentType) }
                    .maxByOrNull { it.lastWatched }
            }
            .distinctUntilChanged()

    // The profile's own entries, with what each signed-in tracker has paused elsewhere (Trakt's
    // playback), the newest of each title or episode winning. A tracker is read only while signed in,
    // and counts as empty until it answers, so home never waits on it.
    override fun observeProgressEntries(): Flow<List<WatchProgress>> =
        kotlinx.coroutines.flow.combine(listOf(watchProgressStore.observeAll().map { it.values.toList() }) + signedIn(WatchProgressSource::observeWatched)) { lists ->
            lists.flatMap { it.toList() }.groupBy(WatchProgressStore::key).values.map { same -> same.maxBy { it.lastWatched } }
        }

    // What each signed-in tracker has watched (Trakt's watched list), which the title page marks beside the local marks.
    override fun observeSavedEntries(): Flow<List<WatchProgress>> =
        kotlinx.coroutines.flow.combine(signedIn(WatchProgressSource::observeSaved)) { lists -> lists.flatMap { it.toList() } }

    // Each tracker's [read] list while it is signed in, empty until it answers.
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun signedIn(read: (WatchProgressSource) -> Flow<List<WatchProgress>>) = sourceRegistry.sortedSources.map { source ->
        source.observeProgress().distinctUntilChanged()
            .flatMapLatest { signedIn -> if (signedIn) read(source) else flowOf(emptyList()) }
            .onStart { emit(emptyList()) }
    }

    override suspend fun removeProgress(contentId: String, season: Int?, episode: Int?) =
        watchProgressStore.remove(contentId, season, episode)

    // The content ids of the profile's watched items (the browse pages mark their cards with them).
    fun observeProgressKeys(): Flow<Set<String>> = watchedItemsPreferences.items.map { items -> items.map { it.contentId }.toSet() }

    suspend fun saveWatchProgress(items: List<WatchProgress>) = watchProgressStore.save(*items.toTypedArray())

    /**
     * Marks put on ([watched]) or taken off here, sent to the history of each signed-in tracker
     * ([writerRegistry]); one that fails leaves the others and the local marks as they are.
     */
    suspend fun sendMarks(items: List<WatchedItem>, watched: Boolean) {
        val profileId = profileManager.activeProfileId.value
        fun reference(item: WatchedItem) =
            SourceResolver.resolve(item.contentType, item.contentId, null, item.title, item.season, item.episode, null, null)
        for (writer in writerRegistry.all) {
            if (sourceRegistry.findSource(writer.providerId)?.observeProgress()?.first() != true) continue
            try {
                if (watched) writer.upsertItems(profileId, items.map { TrackingHistoryItem(reference(it), it.watchedAt) })
                else writer.removeItems(profileId, items.map(::reference))
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                android.util.Log.w("ProgressRepository", "${writer.providerId} marks not sent", e)
            }
        }
    }

    /**
     * Marks each (season, episode, videoId) of a series watched in the local store. Entries are
     * keyed by the content id, so [imdbId] is not needed here.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun saveEpisodes(contentId: String, imdbId: String?, episodes: List<Triple<Int, Int, String>>) {
        val items = episodes.map { (season, episode, _) -> WatchedItem(contentId, "series", season = season, episode = episode) }
        watchedItemsPreferences.update(emptyList(), items)
    }
}
