/*
 * Runs one of seventeen suspend bodies chosen by an integer case index, so one class can serve as
 * the coroutine block for catalog flows, preference edits, addon sync, player countdown and
 * polling, recommendation publishing and tier selection. Every constructor fixes the case index
 * and packs a captured object, an optional receiver and an integer into the same fields, and each
 * case casts them to the types it expects. The integer means something different per case: a
 * profile id, page offset, item key, recommendation key or run gate. Cases 0, 8, 12 and 16 also
 * cast the invoke argument to a collector, scope or string. Case 14 builds a case 13 instance to
 * publish under NonCancellable.
 */
package com.teltavan.tv.data.local

import android.util.Log
import app.catalog.CatalogRowCollector
import app.catalog.CatalogViewModel
import com.teltavan.tv.domain.model.AppTheme
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.nextCatalogSkip
import common.DataStoreEdits
import common.StateUpdate
import app.ui4.CatalogOrderUiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import media.PlayerStateHolder
import app.media.parse.TrailerPlaybackSource
import pager.CatalogPager
import app.player.AudioOutputRoute
import app.player.HomeViewModel
import app.player.PlayerStateUtils
import app.player.PlayerViewModel2
import app.player.PostPlayRecommendation
import app.player.RatingPreferences
import app.player.StillWatching
import prefs.PreferenceSetWriter
import repository.RecommendationPublisher
import app.trakt.TraktRepository
import app.ui.detail2.DetailViewModel
import screens.FrameAwait
import screens.PrefetchTask
import app.settings.SelectMemberTier
import app.settings.SettingsScreens
import app.settings.TierViewModel
import state.ObservableValue
import app.sync2.StartupSyncService
import ui.FrameSource
import app.background.HistorySaver

/**
 * Shared coroutine body for several suspend blocks. [caseIndex] selects the body; the
 * coroutine's receiver (a scope, flow collector or token) arrives as the invoke argument.
 */
class CoroutineDispatchLambda private constructor(
    private val caseIndex: Int,
    private val receiver: Any?,
    private val captured: Any?,
    private val profileId: Int,
) : suspend (Any?) -> Any? {

    /**
     * Fixes case 3, with the sync service as the captured value and no receiver.
     */
    constructor(profileId: Int, syncService: StartupSyncService) : this(3, null, syncService, profileId)

    /**
     * The integer is fixed at 0 here, so a case built this way that reads it gets zero; case 5
     * then skips its action and case 9 writes a null key.
     */
    constructor(caseIndex: Int, captured: Any?) : this(caseIndex, null, captured, 0)

    /**
     * Fixes case 5: the frame source is the receiver, the action is captured, and the integer
     * decides whether the action runs at all.
     */
    constructor(profileId: Int, frameSource: FrameSource, action: () -> Any?) : this(5, frameSource, action, profileId)

    /**
     * Forwards all four values unchanged; it differs from the next constructor with a receiver
     * only in parameter order.
     */
    constructor(receiver: Any?, profileId: Int, captured: Any?, caseIndex: Int) :
        this(caseIndex, receiver, captured, profileId)

    constructor(captured: Any?, profileId: Int, caseIndex: Int) : this(caseIndex, null, captured, profileId)

    constructor(receiver: Any?, captured: Any?, profileId: Int, caseIndex: Int) :
        this(caseIndex, receiver, captured, profileId)

    constructor(tierViewModel: TierViewModel, settingsScreen: SettingsScreens) :
        this(15, tierViewModel, settingsScreen, 0)

    /**
     * Any index other than 0 through 15 falls into the progress polling body.
     */
    override suspend fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> flowCase0(value)
        1 -> stateCase1()
        2 -> pagerCase2()
        3 -> syncCase3()
        4 -> catalogCase4()
        5 -> delayedCase5()
        6 -> tmdbCase6()
        7 -> audioRouteCase7()
        8 -> pollCase8(value)
        9 -> trackCase9()
        10 -> autoplayCase10()
        11 -> ratingCase11()
        12 -> watchlistCase12(value)
        13 -> recommendCase13()
        14 -> delayRefreshCase14()
        15 -> tierCase15()
        else -> progressCase16(value)
    }

    /**
     * Makes sure the profile's stores exist, combines both stores' data flows, wraps the result in
     * ProducerFlow and forwards every distinct value to the collector passed as the invoke
     * argument. It returns only when that flow completes.
     */
    private suspend fun flowCase0(value: Any?): Any? {
        val capturedValue = captured as CatalogRepository
        CatalogRepository.ensureProfileStores(capturedValue, profileId)
        val flow = combine(
            (capturedValue.primaryStore(profileId) as PreferencesDataStore).data,
            (capturedValue.secondaryStore(profileId) as PreferencesDataStore).data,
            IndexKeySelector(3, null)
        )
        // HistorySaver(4) is the equivalence check, so a value it judges equal to the previous one
        // is dropped.
        val intermediate = ProducerFlow(flow, capturedValue, profileId, 1).distinctUntilChanged(HistorySaver(4))
        @Suppress("UNCHECKED_CAST")
        (value as FlowCollector<Any?>).emitAll(intermediate)
        return Unit
    }

    private suspend fun stateCase1(): Any? {
        val store = (receiver as ProfileStore).storeFor(profileId)
        // Replaces the profile store's contents through PreferenceSetWriter using the captured
        // set.
        DataStoreEdits.edit(store, PreferenceSetWriter(12, captured as Set<*>, null))
        return Unit
    }

    private suspend fun pagerCase2(): Any? {
        val pager = receiver as CatalogPager
        val items = ((captured as ObservableValue<*>).value as CatalogOrderUiState).items
        // Targets one page past the integer, clamped to the last item index; with integer 4 and
        // three items the pager goes to page 2.
        pager.scrollToPage((profileId + 1).coerceAtMost(items.lastIndex))
        return Unit
    }

    private suspend fun syncCase3(): Any? {
        val capturedValue = captured as StartupSyncService
        Log.d("StartupSyncService", "Manual addon sync starting for profile $profileId")
        // The flag is raised before the pull so it reads true for the whole request, and the
        // finally block clears it and emits syncFinished whether the pull succeeded or threw.
        capturedValue.addonRepository.isSyncing = true
        try {
            // getOrThrow turns a failed result into an exception, so failures reach the same
            // log-and-continue path as thrown errors.
            val addons = capturedValue.remoteSync.pullAddons().getOrThrow()
            capturedValue.addonRepository.replaceAddons(addons, true)
            Log.d("StartupSyncService", "Manual addon sync pulled ${addons.size} addons for profile $profileId")
        } catch (e: Exception) {
            Log.e("StartupSyncService", "Manual addon sync failed for profile $profileId", e)
        } finally {
            capturedValue.addonRepository.isSyncing = false
            capturedValue.syncFinished.tryEmit(Unit)
        }
        return Unit
    }

    private suspend fun catalogCase4(): Any? {
        val capturedValue = captured as CatalogViewModel
        val row = receiver as CatalogRow
        // The next skip is derived from the row, and every other fetch argument comes straight
        // from the row.
        val nextSkip = nextCatalogSkip(row)
        val flow3 = capturedValue.catalogSource.fetchCatalog(
            row.addonBaseUrl,
            row.addonId,
            row.addonName,
            row.catalogId,
            row.catalogName,
            row.apiType,
            nextSkip,
            row.skipStep,
            row.extraArgs,
            row.supportsSkip,
        )
        flow3.collect(CatalogRowCollector(capturedValue, profileId, 1))
        return Unit
    }

    private suspend fun delayedCase5(): Any? {
        // A zero or negative integer skips both the two-frame wait and the action.
        if (profileId > 0) {
            FrameAwait.awaitFrames(2, receiver as FrameSource)
            @Suppress("UNCHECKED_CAST")
            (captured as () -> Any?).invoke()
        }
        return Unit
    }

    private suspend fun tmdbCase6(): Any? {
        val capturedValue = (receiver as DetailViewModel).metaRepository
        // Returns the loaded metadata itself, so the caller receives the value rather than Unit.
        return capturedValue.loadMeta(profileId, captured as String)
    }

    private suspend fun audioRouteCase7(): Any? {
        val capturedValue = (receiver as PlayerViewModel2).audioDelayStore
        val routeKey = (captured as AudioOutputRoute).routeKey
        val itemKey = profileId
        // Writes into the audio delay route store of the currently active profile, keyed by the
        // route key and the integer.
        DataStoreEdits.edit(
            capturedValue.preferenceStores.dataStore(
                capturedValue.profileManager.activeProfileId.value.toInt(),
                "audio_delay_route_preference"
            ),
            SettingsWriteLambda(capturedValue, routeKey, itemKey, null, 0)
        )
        return Unit
    }

    // Counts down once per second from 59 to 0 while the still-watching prompt is shown.
    private suspend fun pollCase8(value: Any?): Any? {
        val capturedValue = captured as PlayerViewModel2
        val scope = value as CoroutineScope
        try {
            // Sixty iterations, each after a one-second delay, so 59 shows after the first second
            // and 0 about sixty seconds after start.
            for (secondsLeft in 59 downTo 0) {
                delay(1000L)
                updateEpisodeCountdown(capturedValue, secondsLeft)
            }
            // Expiry runs only if the prompt is still StillWatching, so a prompt dismissed during
            // the countdown triggers nothing.
            if (capturedValue.uiState.value.prompt is StillWatching) {
                PlayerStateUtils.onStillWatchingExpired(capturedValue)
            }
        } finally {
            // The finally block also runs on cancellation; the job is cleared only if it is still
            // this coroutine's, so a newer countdown stored meanwhile is kept.
            if (capturedValue.countdownJob === scope.coroutineContext.job) {
                capturedValue.countdownJob = null
            }
        }
        return Unit
    }

    /**
     * Retries the compare-and-set until no other writer changed the state in between; when no
     * StillWatching prompt is present it writes back the state unchanged.
     */
    private fun updateEpisodeCountdown(capturedValue: PlayerViewModel2, secondsLeft: Int) {
        val uiState = capturedValue.uiState
        while (true) {
            val current = uiState.value
            var next = current
            val prompt = next.prompt as? StillWatching
            if (prompt != null) {
                next = next.copy(prompt = prompt.copy(secondsLeft = secondsLeft))
            }
            if (uiState.compareAndSet(current, next)) break
        }
    }

    private suspend fun trackCase9(): Any? {
        val capturedValue = (receiver as PlayerViewModel2).trackStore
        val capturedValue2 = captured as String
        // A zero integer is passed as null.
        val t = if (profileId != 0) profileId else null
        DataStoreEdits.edit(capturedValue.dataStore(), SettingsWriteLambda(capturedValue, capturedValue2, t, null, 7))
        return Unit
    }

    /**
     * Stops early if autoplay is off or no recommendation exists for the key, then prefetches a
     * trailer with a 15-second limit and records the result even when it is null.
     */
    private suspend fun autoplayCase10(): Any? {
        val capturedValue = captured as HomeViewModel
        val s = capturedValue.autoplayState
        if (!capturedValue.autoplayEnabled) {
            return Unit
        }
        val candidate = capturedValue.recommendations[profileId] as PostPlayRecommendation? ?: return Unit
        val trailerSource = try {
            withTimeoutOrNull(15_000L, PrefetchTask(19, capturedValue, candidate, null)) as TrailerPlaybackSource?
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
        HomeViewModel.updateRecommendation(capturedValue, profileId, StateUpdate(trailerSource, 11))
        while (true) {
            val current = s.value
            var next = current
            // Prefetching is cleared only if this key is still active, leaving state owned by a
            // newer key alone.
            if (next.activeKey == profileId) {
                next = next.copy(isPrefetching = false)
            }
            if (s.compareAndSet(current, next)) {
                break
            }
        }
        // Checked again after the update because the active key may have moved on during the
        // prefetch; nothing is shown if no prompt is pending.
        if (s.value.activeKey == profileId) {
            HomeViewModel.showPrompt(capturedValue, capturedValue.pendingPrompt ?: return Unit)
        }
        return Unit
    }

    private suspend fun ratingCase11(): Any? {
        val capturedValue = captured as RatingPreferences
        val viewModel = receiver as HomeViewModel
        val candidate = HomeViewModel.resolveCandidate(viewModel, profileId)
        // Rating is applied before the choice is shown, and both are skipped when no candidate
        // resolves.
        if (candidate != null) {
            HomeViewModel.applyRating(viewModel, profileId, candidate, capturedValue)
            HomeViewModel.showRatingChoice(viewModel, profileId, candidate, capturedValue)
        }
        return Unit
    }

    private suspend fun watchlistCase12(value: Any?): Any? {
        val capturedValue = value as String
        val capturedValue2 = (captured as TraktRepository).api
        // The token comes from the invoke argument and the integer selects the watchlist page.
        return capturedValue2.getUserWatchlist(capturedValue, "me", "shows", "rank", page = profileId)
    }

    private suspend fun recommendCase13(): Any? {
        val capturedValue = (receiver as RecommendationPublisher).syncService
        capturedValue.publish(captured as Collection<*>, profileId, null)
        return Unit
    }

    private suspend fun delayRefreshCase14(): Any? {
        delay(2000L)
        val capturedValue = captured as RecommendationPublisher
        // The snapshot and clear happen under the lock, so entries added after this point stay
        // pending for a later run; the two-second delay lets several pending entries be gathered
        // into one publish.
        val values = synchronized(capturedValue.lock) {
            val copy = capturedValue.pending.values.toList()
            capturedValue.pending.clear()
            copy
        }
        if (values.isEmpty()) {
            return Unit
        }
        // Publishing must finish even if this coroutine is cancelled.
        withContext(NonCancellable, CoroutineDispatchLambda(captured, values, profileId, 13))
        return Unit
    }

    private suspend fun tierCase15(): Any? {
        val capturedValue = captured as SettingsScreens
        val viewModel = receiver as TierViewModel
        // Computed before the tier is written, so it is true only when no tier was set before and
        // a tier is now being chosen.
        val x = viewModel.state.value.memberTier == null && (capturedValue as SelectMemberTier).tier != null
        val a = viewModel.memberAccess
        val tier = (capturedValue as SelectMemberTier).tier
        DataStoreEdits.edit(a.dataStore, RetryContinuation(6, tier, a, null))
        if (x) {
            val themeStore = viewModel.themeStore
            // The gold theme is set only on that first tier selection.
            DataStoreEdits.edit(ThemeStore.dataStore(themeStore), SettingsWriter(8, themeStore, AppTheme.GOLD, null))
        }
        return Unit
    }

    /**
     * Polls every 400 ms until the scope stops being active, and persists progress every tenth
     * tick, so about every four seconds.
     */
    private suspend fun progressCase16(value: Any?): Any? {
        val capturedValue = captured as PlayerStateHolder
        val scope = value as CoroutineScope
        var tickCount = 0
        while (scope.isActive) {
            val player = capturedValue.player
            if (player != null) {
                // Negative positions are stored as 0.
                capturedValue.positionMs.value = player.currentPosition.coerceAtLeast(0L)
                val dur = player.duration
                // Non-positive durations are skipped, keeping the last known duration.
                if (dur > 0L) {
                    capturedValue.durationMs.value = dur
                }
            }
            tickCount++
            if (tickCount >= 10) {
                capturedValue.persistProgress()
                tickCount = 0
            }
            delay(400L)
        }
        return Unit
    }
}
