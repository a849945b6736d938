/*
 * Runs one of many suspend tasks chosen by an integer code, casting a single untyped receiver to
 * the type that code expects. The class holds the pair, and run() switches on the code to collect
 * a flow, await a value, animate, scroll or loop over frames. Most branches finish by returning
 * Unit; kinds 6, 14 and 18 return the value they read or await. The secondary constructor maps a
 * plain suspend block onto kind 17.
 */
package app.auth

import animation.AddonComposables
import animation.Animatable
import animation.AnimatableFactory
import animation.ClickHandler
import app.coroutines.SuspendBlock
import app.di.SwitchLambda
import app.home.ContentKeys
import androidx.compose.foundation.lazy.LazyListState
import app.retry.RetryState
import app.ixrivo.CatalogViewModel
import app.ixrivo.IxrivoSyncRepository2
import app.state.BackgroundScheduler
import app.state.ComposerKt
import app.state.LaunchOptions
import app.state3.AnimeMediaRow
import app.state3.EntryCollector
import app.sync2.ProgressStore
import app.trakt.ProgressRepository
import app.util3.StateReader
import autonext.TrailerPlayerPool
import channel.ChannelHolder
import collections.TrackedSet
import com.teltavan.tv.data.local.AppSettingsHolder
import com.teltavan.tv.data.local.CachedDataStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.SettingsFlowLambda
import gestures.BoolFlowContinuation
import gestures.CatalogCallbacks
import gestures.FrameNode
import gestures.GestureNode
import gestures.PressNode
import nodes.NodeLocals
import qrlogin.AuthRequest
import search.ArraySearch
import tracking.FilterQuery
import ui.DensityLocals
import ui.ResetDepthStyleEvent
import work.PendingWork
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * The receiver must match the type its kind casts to, or run() throws ClassCastException; the
 * pairing is kept only by callers.
 */
class TaskLambda(
    val kind: Int,
    val receiver: Any,
) {

    /**
     * Fixes kind to 17 so run() simply invokes the block.
     */
    constructor(block: suspend () -> Unit) : this(17, block)

    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                val session = receiver as AuthSession
                // Suspends for as long as the status flow keeps emitting, passing each status to
                // the collector built around this session.
                session.auth.sessionStatus.collect(SessionStatusCollector(session))
            }

            1 -> (receiver as AuthRequest).setStatus("cancelled", "qr_login_cleared", null, null, null)

            2 -> {
                val store = receiver as PlayerSettingsStore
                store.settings.changes.collect(StateCollector(store, 1))
            }

            // The labelled run lets a failed read leave only this branch, so run() still returns
            // Unit.
            3 -> run {
                val store = receiver as CachedDataStore
                val snapshot = try {
                    store.delegate.dataStore.data.first()
                } catch(_: Exception) {
                    return@run
                }
                try {
                    // An empty snapshot is never written, so initialized stays unchanged until
                    // real data has been persisted once.
                    if (snapshot != ContentKeys.emptySnapshot()) {
                        store.factory.write(store.fileName, snapshot)
                        store.initialized = true
                    }
                } catch(_: Exception) {
                    // Silently fail persistence.
                }
            }
            4 -> run {
                val alpha = (receiver as RetryState).animState
                // Springs the alpha to 0 with stiffness 400 and stops within 0.5 of the target.
                AddonComposables.animateState(
                    alpha,
                    0f,
                    AnimatableFactory.springSpec(
                        stiffness = 400f,
                        visibilityThreshold = 0.5f
                    ),
                    true
                )
            }
            5 -> run {
                val h = receiver as ProgressStore
                // drop(1) skips the first mapped value, distinctUntilChanged removes repeats, and
                // debounce keeps a value only after 1.5 s of quiet; values at 0, 500 and 1000 ms
                // yield only the last one, at 2500 ms.
                val settled = h.settings.changes
                    .transformLatest(SettingsFlowLambda(8, h, null))
                    .drop(1)
                    .distinctUntilChanged()
                    .debounce(1_500L)
                settled.collect(StateCollector(h, 2))
            }
            6 ->
                return (receiver as AppSettingsHolder).settings.first()

            7 -> (receiver as PendingWork).execute()

            8 -> run {
                val holder = receiver as ChannelHolder
                // coroutineScope suspends until the block and every child it launches have
                // finished.
                coroutineScope(androidx.lifecycle.r_2(17, holder, null))
            }
            9 -> run {
                val row = receiver as AnimeMediaRow
                val seen = TrackedSet()
                // The TrackedSet is fresh on each run, so entries seen in an earlier run are not
                // remembered.
                row.source.events.collect(EntryCollector(seen, row))
            }

            // The cast to Deferred<Unit> is unchecked; only the await itself matters here.
            10 -> (receiver as Deferred<Unit>).await()

            11 -> {
                val repository = receiver as ProgressRepository
                repository.events.collect(StateCollector(repository, 7))
            }

            12 -> run {
                val repository = (receiver as CatalogViewModel).repository
                repository.sync(FilterQuery.AUTOMATIC)
            }
            13 -> {
                val repository = receiver as IxrivoSyncRepository2
                repository.settings.changes.collect(StateCollector(repository, 9))
            }

            // Returns the awaited result, which may be null, in place of Unit.
            14 -> return (receiver as CompletableDeferred<*>).await()

            // Jumps to the first item at scroll offset 0 without animating.
            15 -> (receiver as LazyListState).scrollToItem(0, 0)

            16 -> (receiver as ClickHandler).perform()

            17 -> run {
                val block = receiver as suspend () -> Unit
                block()
            }
            18 -> run {
                val previewPlayer = receiver as TrailerPlayerPool
                // Returns the first player state emitted, not Unit.
                return previewPlayer.player.states.first()
            }
            19 -> run {
                val node = receiver as PressNode
                // Waits for the timeout read from the node's current configuration; if the
                // coroutine is cancelled during the delay, onTimeout is not called.
                delay(
                    (NodeLocals.current(
                        node,
                        DensityLocals.configuration
                    ) as ResetDepthStyleEvent)
                        .timeoutMillis()
                )
                node.onTimeout?.invoke()
            }
            20 -> run {
                val gestureNode = receiver as GestureNode
                ArraySearch.find(gestureNode, null)
            }
            21 -> {
                val state = receiver as FrameNode
                // Waits for each request, then runs the pending callbacks on the next frame.
                while (true) {
                    state.requests?.receive()
                    // Callbacks are checked after each request, so requests that arrive while
                    // callbacks is null are consumed without a frame.
                    if (state.callbacks != null) {
                        val t = SwitchLambda(13)
                        // Suspends until the scheduler in the current context delivers a frame, so
                        // onFrame runs after that frame rather than at once.
                        BackgroundScheduler.from(coroutineContext).withFrame(
                            LaunchOptions(
                                0,
                                t
                            )
                        )
                        (state.callbacks as CatalogCallbacks?)?.onFrame()
                    }
                }
            }
            22 -> run {
                val struct = receiver as BoolFlowContinuation
                // collectLatest cancels the running block whenever the observed state emits a
                // newer value.
                ComposerKt.observeAsFlow(StateReader(struct, 6)).collectLatest(SuspendBlock(25, struct, null))
            }
            else -> {
                (receiver as Animatable).animateTo(
                    1.0f,
                    AnimatableFactory.tweenSpec(200)
                )
            }
        }
        // Reached by every branch that does not return directly, including branch 3 when its read
        // fails.
        return Unit
    }
}
