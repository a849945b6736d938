/*
 * Runs one of thirty suspend bodies against a payload cast to the type that body expects, and
 * returns what that body yields. Most bodies either collect a flow until the coroutine is
 * cancelled, passing each value to a handler built from the same payload, or load data and write
 * loading, result or error fields into a state flow with update. Others wait a fixed delay and
 * then start a sync, a refresh or a state reset. The caller must pair each kind with a payload of
 * the matching type; a mismatch fails with ClassCastException at the branch's cast. The invoke
 * argument is never read.
 */
package app.callbacks

import app.coroutines.PluginStateCollector
import android.util.Log
import app.background.BackgroundTask
import app.background.FlowValueHandler
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.CombinedFlow
import com.teltavan.tv.data.local.FlowPredicate
import com.teltavan.tv.data.local.MappedFlow
import app.ui4.DashboardViewModel
import app.ui4.StateCollector
import app.audiobook.ui.AudiobookViewModel
import app.sync2.CollectionSyncService
import app.sync2.PushSyncService
import app.catalog.CatalogBrowserViewModel
import app.catalog.CombineTransform
import app.catalog.DiscoverViewModel
import app.ui.detail2.FocusUtils
import tracking.SyncTrigger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import app.music.ui.MusicViewModel
import app.player.CacheWriteTask
import app.player.FrameCallback
import app.player.ScopeTask
import okio.Buffer
import pb.PluginSettingsViewModel
import pb.PluginStateCombiner
import app.trakt.LibraryRepository
import app.trakt.LibrarySync
import app.trakt.PeriodicRefresher
import app.trakt.ProfileRepository
import app.trakt.SessionRepository
import app.ixrivo.CollectLatestHandler
import app.ixrivo.SyncScheduler
import ui.config.IndexBuilder
import app.settings.DetailSection
import app.settings.HomeViewModel
import app.settings.IoTask
import app.settings.LibraryScreenModel
import app.settings.ProfileViewModel
import t4.BufferParser
import app.music.MusicRow
import app.playback.DetailViewModel
import autonext.AutoNextState
import autonext.PlaybackController
import app.audiobook.AudiobookRow
import audiobook.CacheStore
import kotlin.coroutines.coroutineContext

// Suspend block whose body is selected by [kind]; [payload] is the object it works on.
class ScopedTask(
    val kind: Int,
    val payload: Any?,
) : suspend (Any?) -> Any? {
    /**
     * Most branches return Unit; kind 1 returns the parser result, kind 9 the matched element and
     * kind 17 the first mapped session value or null. Collecting branches return only when their
     * flow completes.
     */
    override suspend fun invoke(scope: Any?): Any? {
        return when (kind) {
            0 -> {
                // Refresh is called with true, and the refreshing flag and error are cleared only
                // after it returns; if refresh throws, the state is left as it was and the
                // exception reaches the caller.
                val repo = payload as AuthViewModel
                val manager = repo.authManager
                manager.refresh(true)
                repo.uiState.update { it.copy(
                    isRefreshing = false,
                    error = null
                ) }
            }
            1 -> {
                val buffer = payload as Buffer
                BufferParser.parse(buffer)
            }
            2 -> {
                val repo = payload as DashboardViewModel
                // The session source must be a SessionRepository or this cast throws.
                val session = (repo.sessionSource as SessionRepository).session
                val items = repo.watchlist.items
                val preferences = repo.preferences
                // The six flows are the session, the watchlist items and four preference values.
                // With collectLatest, the handler's work for one combined value is cancelled as
                // soon as a newer one arrives.
                val flows = arrayOf<Flow<*>>(
                    session,
                    items,
                    preferences.homeLayout,
                    preferences.heroStyle,
                    preferences.catalogFilters,
                    preferences.hiddenSections
                )
                CombinedFlow(flows, repo, 7).collectLatest(FlowValueHandler(13, repo, null))
            }
            3 -> {
                val repo = payload as AudiobookViewModel
                val withContext = repo.uiStateFlow
                // Setting loading and clearing the old error before the fetch keeps a stale error
                // from showing while data loads.
                withContext.update { it.copy(
                    isLoading = true,
                    error = null
                ) }
                try {
                    val scraperService = repo.scraperService
                    // The scraper call runs on the IO dispatcher. Its result is cast to a list of
                    // rows, so a result that is not a list ends in the catch block as a
                    // ClassCastException.
                    val allAudiobooks = withContext(Dispatchers.IO, IoTask(17, scraperService, null))
                    val rows = allAudiobooks as List<AudiobookRow>
                    val first = rows.firstOrNull()
                    // The spotlight and focused book are both the first book of the first row. An
                    // empty row list or an empty first row gives null for both.
                    val spotlight = first?.books?.firstOrNull()
                    withContext.update { it.copy(
                        isLoading = false,
                        rows = rows,
                        spotlightBook = spotlight,
                        focusedBook = spotlight
                    ) }
                } catch (e: Exception) {
                    // Any exception clears loading and stores its message, or the fixed fallback
                    // text when the message is null.
                    withContext.update { it.copy(
                        isLoading = false,
                        error = e.message ?: "Failed to load audiobooks"
                    ) }
                }
                Unit
            }
            4 -> {
                // If the coroutine is cancelled during this 500 ms wait, syncAll is never called.
                delay(500)
                val repo = payload as CollectionSyncService
                repo.syncAll()
                Unit
            }
            5 -> {
                delay(500)
                val repo = payload as PushSyncService
                repo.requestSync("triggerPush")
                Unit
            }
            6 -> {
                val repo = payload as CatalogBrowserViewModel
                val flow = repo.catalogRepository.catalogs
                // Catalogs are collected until cancellation, and each emission goes to the handler
                // built from 15 and the view model.
                flow.collectLatest(FlowValueHandler(15, repo, null))
            }
            7 -> {
                val listState = payload as f0.z
                if (listState.d.b.h() > 0 || listState.d.c.h() > 0) {
                    listState.i(0, 0)
                }
                Unit
            }
            8 -> {
                val repo = payload as DiscoverViewModel
                // distinctUntilChanged stops consecutive equal mapped query values from re-running
                // the combine. combine emits once each of the three flows has emitted, and again
                // on every later emission, using CombineTransform to merge the latest values.
                val items = (repo.libraryRepository as LibraryRepository).observeItems()
                val settings = repo.settings.state
                val query = repo.query
                val flow = combine(
                    items,
                    settings,
                    MappedFlow(query, 2).distinctUntilChanged(),
                    CombineTransform(4, 0, null)
                )
                flow.collectLatest(FlowValueHandler(16, repo, null))
            }
            9 -> {
                val flow = payload as Flow<Any?>
                // This suspends until an element matches the predicate and returns it. If the flow
                // completes first, first throws NoSuchElementException.
                flow.first(FlowPredicate(2, 13, null))
            }
            10 -> {
                val repo = payload as MusicViewModel
                val withContext = repo.mutableUiState
                withContext.update { it.copy(
                    isLoading = true,
                    error = null
                ) }
                try {
                    val musicService = repo.musicService
                    // coroutineScope returns only after the block and any children it starts have
                    // finished, so the rows are read after all of that work is done. An exception
                    // from it is caught below the same way as in the audiobook branch.
                    val loaded = coroutineScope(ScopeTask(10, musicService, null))
                    val rows = loaded as List<MusicRow>
                    val first = rows.firstOrNull()
                    // The spotlight and focused track are the first track of the first row, or
                    // null when there is none.
                    val spotlight = first?.tracks?.firstOrNull()
                    withContext.update { it.copy(
                        isLoading = false,
                        rows = rows,
                        spotlightTrack = spotlight,
                        focusedTrack = spotlight
                    ) }
                } catch (e: Exception) {
                    withContext.update { it.copy(
                        isLoading = false,
                        error = e.message ?: "Failed to load music"
                    ) }
                }
                Unit
            }
            11 -> {
                val node = payload as o2.q0_2
                with(node.t) { node.invoke() }
            }
            12 -> {
                val deferred = payload as Deferred<*>
                // The deferred's value is discarded. If the deferred failed or was cancelled,
                // await rethrows that exception.
                deferred.await()
                Unit
            }
            13 -> {
                e1.e1_2.a(coroutineContext).j(FrameCallback(13))
                // Any failure here, such as an empty list or a first element of another type, is
                // swallowed, so focusing is best effort.
                try {
                    val firstIndex = payload as List<*>
                    val first = firstIndex[0] as z1.x_2
                    first.requestFocus()
                } catch (e: Exception) {
                    // ignore
                }
                Unit
            }
            14 -> {
                val animatable = payload as u.c_2
                animatable.e(0.0f)
                u.c_2.b(animatable, 1.0f, u.d_2.n(120, 2, u.w_2.c))
                Unit
            }
            15 -> {
                val repo = payload as PluginSettingsViewModel
                val manager = repo.pluginManager
                // combine emits only after all four plugin flows have emitted once. Because this
                // uses collect rather than collectLatest, each combined state is handled fully
                // before the next one.
                val flow = combine(
                    manager.pluginsEnabled,
                    manager.groupStreamsByRepository,
                    manager.repositories,
                    manager.scrapers,
                    PluginStateCombiner(5, null)
                )
                flow.collect(PluginStateCollector(repo, 12))
            }
            16 -> {
                val repo = payload as PeriodicRefresher
                // The loop refreshes every 900000 ms, which is 15 minutes, with the first refresh
                // after the first wait. It has no exit of its own and ends only on cancellation or
                // when refresh throws.
                while (true) {
                    delay(900000L)
                    repo.refresh()
                }
            }
            17 -> {
                val session = ((payload as ProfileRepository).sessionSource as SessionRepository).session
                // This yields the first mapped session value, or null if the session flow
                // completes without emitting.
                MappedFlow(session, 9).firstOrNull()
            }
            18 -> {
                val repo = payload as LibrarySync
                repo.sync()
                Unit
            }
            19 -> {
                val manager = (payload as SyncScheduler).syncManager
                manager.sync(SyncTrigger.AUTOMATIC)
                Unit
            }
            20 -> {
                val repo = payload as IndexBuilder
                // The build runs on the Default dispatcher and is awaited, and its result is
                // discarded.
                withContext(Dispatchers.Default, BackgroundTask(2, repo, null))
                Unit
            }
            21 -> {
                val repo = payload as LibraryScreenModel
                val flow = repo.repository.entries
                // collectLatest cancels the collector's work for an older entries value when a
                // newer one arrives. Kinds 22 and 24 use the same pattern on their own flows.
                flow.collectLatest(StateCollector(repo, null, 4))
            }
            22 -> {
                val repo = payload as ProfileViewModel
                val flow = repo.store.values
                flow.collectLatest(CollectLatestHandler(5, repo, null))
            }
            23 -> {
                val focusRequesters = payload as Map<DetailSection, Any?>
                // getValue throws NoSuchElementException if the map has no Contributors entry. The
                // value must cast to z1.x_2, and it is passed with 2 to focusAfterFrames.
                val focusRequester = focusRequesters.getValue(DetailSection.Contributors) as z1.x_2
                FocusUtils.focusAfterFrames(2, focusRequester)
                Unit
            }
            24 -> {
                val repo = payload as HomeViewModel
                val dataStore = repo.dataStore
                val flow = dataStore.stateFlow
                val lambda = CollectLatestHandler(8, repo, null)
                flow.collectLatest(lambda)
            }
            25 -> {
                delay(700)
                val withContext = (payload as DetailViewModel).streamState
                // After 700 ms the message is cleared. When the copy equals the current state, the
                // same instance is returned, so a message that is already null leaves the state
                // unchanged.
                withContext.update {
                    val updated = it.copy(message = null)
                    if (updated != it) updated else it
                }
            }
            26 -> {
                val application = payload as TeltaVanApplication
                // Startup steps are best effort; a failure in one does not stop the other.
                try {
                    application.addonPreferences.initialize()
                } catch (e: Exception) {
                }
                try {
                    application.pluginManager.ensureBundledPhisherRepository()
                } catch (e: Exception) {
                }
                Unit
            }
            27 -> {
                val repo = payload as PlaybackController
                // If the coroutine is cancelled within these 8000 ms, nothing is reset. Otherwise
                // the session is reset, and then the state, snapshot and result are cleared in
                // that order, leaving the controller IDLE with no snapshot.
                delay(8000)
                Log.d("ExtAutoNext", "stale-return watchdog fired: no ActivityResult after recovery -> clearing dead session")
                repo.resetSession()
                repo.state = AutoNextState.IDLE
                repo.snapshot = null
                repo.resultState.value = null
            }
            28 -> {
                val repo = payload as e1.u1_2
                repo.i(repo.h() + 1L)
                delay(3000)
                repo.i(0L)
                Unit
            }
            else -> {
                // Every kind not matched above lands here, including negative numbers and numbers
                // above 28, and its payload must be a CacheStore. The write runs on the IO
                // dispatcher and is awaited.
                val repo = payload as CacheStore
                withContext(Dispatchers.IO, CacheWriteTask(repo, null))
                Unit
            }
        }
    }
}
