/*
 * Runs one of many unrelated coroutine bodies chosen by the integer kind: collecting flows into
 * collectors, timed waits, scrolling a row, building a fetch result, draining a message queue,
 * blinking a cursor and similar. The constructor arguments first, second and index are fixed when
 * the object is created, and each branch casts them (and often the invoke input) to the types it
 * expects. A mismatch between kind and arguments therefore fails with a ClassCastException only
 * when invoke runs. Most branches return Unit, while several return the value of their final call.
 * The secondary constructors fix the kind for four of the cases.
 */
package app.actions

import android.content.Context
import android.view.textclassifier.TextClassifier
import androidx.compose.material.ripple.RippleNode
import app.animation.FloatAnimation
import animation.RequestOptions
import app.auth.MembershipFilter
import app.callbacks.SwitchTask
import app.fetch.FetchResult
import app.flows.BlinkCallback
import app.flows.KeyCollector
import app.flows.StateCollector
import app.focus.FocusTarget
import app.frames.FrameTimeHandler
import app.gestures.detectTaps
import app.home.CatalogMerge
import app.home.HomeCatalogs
import app.home.HomeRowBuilder
import app.home.HomeRowsData
import app.home.HomeRowsUpdate
import app.home.HomeScreenFocusState
import app.home.HomeStateMerge
import app.home.HomeViewModel
import app.home.RowsMerge
import app.home.SettingsMerge
import app.images.DataOrigin
import app.images.ImageSource
import app.input.PointerScope
import app.lists.CatalogRowState
import app.lists.PositionReader
import app.media.parse.RankingOrder
import app.overlay.OverlayHost
import app.overlay.OverlayTracker
import app.player.DeviceKeepAlive
import app.player.PlayerUiState
import app.player.PlayerViewModel2
import app.prefs.PreferenceEditor
import app.scroll.ScrollListener
import app.ixrivo.InvalidateWorker
import app.ixrivo.IxrivoAuthStore
import app.ixrivo.IxrivoMutationReceipt
import app.ixrivo.IxrivoSyncRepository2
import app.ixrivo.SyncStateLambda
import app.state.FrameCallback
import app.state.FrameClocks
import app.state.MutableValueHolder
import app.state.SnapshotFlows
import app.state.ValueHolder
import app.state.ValueSink
import app.state3.ContinueWatchingStyleEvent
import app.state3.ProgressRefreshBlock
import app.sync4.CoroutineHandlers
import app.sync4.DataUpdateScope
import app.sync4.MessageQueue
import app.sync4.UpdateMessage
import app.taps.TapHandler
import app.text.CursorState
import app.text.EditorListener
import app.text.EditorState
import app.text.InputScope
import app.trakt.CombinedStateCollector
import app.trakt.ProgressRepository
import app.transforms.FlowTransform
import app.ui.PreviewCard
import app.updates.CacheUpdate
import app.views.ViewActions
import com.teltavan.tv.MainActivity
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.AppSettingsHolder
import com.teltavan.tv.data.local.IndexedSwitchFlow
import com.teltavan.tv.data.local.PlaylistStore
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import network.NetworkResponse
import network.ResponseBodyReader

/**
 * Suspend block shared by several screens; [kind] selects which one runs.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class HandleEventTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val index: Int = 0
) : suspend (Any?) -> Any? {

    /**
     * Leaves first null and index 0, so it only suits branches that read nothing but second and
     * the input.
     */
    constructor(kind: Int, second: Any?) : this(kind, null, second)

    /**
     * Fixes kind 28, with the classifier as first and the function to apply to it as second.
     */
    constructor(classifier: TextClassifier?, function: suspend (TextClassifier) -> Any?) :
        this(28, classifier, function)

    /**
     * Fixes kind 2: the store goes into second, first stays null, and value becomes index, which
     * branch 2 writes as the count.
     */
    constructor(store: PlaylistStore, value: Int) : this(2, null, store, value)

    /**
     * Fixes kind 10, whose branch returns the built rows rather than Unit.
     */
    constructor(rowsData: HomeRowsData, viewModel: HomeViewModel, value: Int) :
        this(10, rowsData, viewModel, value)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        // Any kind not matched below, including negative values and values above 28, falls to the
        // else branch, which casts first to a StateFlow.
        return when (kind) {
            0 -> {
                val scope = input as CoroutineScope
                val node = second as RippleNode
                // Suspends for as long as the interactions flow keeps emitting, and the scope is
                // handed to the collector for the work it starts.
                node.interactionSource.interactions.collect(EventCollector(node, scope, 0))
                Unit
            }
            1 -> {
                val animation = (first as AuthState2).animation as FloatAnimation
                // Animates the value toward 0f using the options passed as second.
                animation.animateTo(0f, second as RequestOptions)
                Unit
            }
            2 -> {
                val editor = input as PreferenceEditor
                val store = second as PlaylistStore
                // Writes index under the count key and then sets the flag. For example, a store
                // built with value 5 records 5 and true.
                editor.set(store.countKey, index)
                editor.set(store.flagKey, true)
                Unit
            }
            3 -> {
                (first as Flow<*>).collect(StateCollector(second as ValueSink, 2))
                Unit
            }
            4 -> {
                // The attach result is discarded, and the branch returns Unit.
                ViewActions.attach(first as FocusTarget, second as SwitchTask)
                Unit
            }
            5 -> {
                (first as AppSettingsHolder).settings.distinctUntilChanged()
                    .collect(MembershipFilter(second as TeltaVanApplication, 3))
                // distinctUntilChanged upstream means the filter sees each distinct settings value
                // only once in a row.
                Unit
            }
            6 -> {
                val playerState = second as ValueHolder<*>
                val visible = first as MutableValueHolder<Boolean>
                // Hide again after 3 s while playback is running.
                if (visible.value && (playerState.value as PlayerUiState).isPlaying &&
                    (playerState.value as PlayerUiState).isReady
                ) {
                    // The conditions are read only before the wait. After 3000 ms the flag is
                    // cleared without reading the player state again.
                    delay(3000L)
                    visible.value = false
                }
                Unit
            }
            7 -> {
                val viewModel = first as HomeViewModel
                val state = viewModel.settingsStore.state
                val repository = viewModel.repository as ProgressRepository
                // Combines the settings state with the deduplicated account-derived stream, merged
                // by RowsMerge.
                val flow = combine(
                    state,
                    repository.accounts.transformLatest(CombinedStateCollector(null, repository, 3))
                        .distinctUntilChanged(),
                    RowsMerge(3, 0, null)
                )
                // collectLatest cancels a still-running cache update as soon as a newer combined
                // value arrives.
                flow.collectLatest(CacheUpdate(12, viewModel, second as LinkedHashMap<*, *>, null))
                Unit
            }
            8 -> {
                // If the coroutine is cancelled during this half-second wait, the rows are never
                // applied.
                delay(500L)
                HomeCatalogs.applyRows(first as HomeViewModel, second as List<*>)
                Unit
            }
            9 -> {
                val viewModel = second as HomeViewModel
                val scope = input as CoroutineScope
                val repository = viewModel.repository as ProgressRepository
                // Unlike the other account-derived flows, this one is not passed through
                // distinctUntilChanged, so repeated equal values still reach the combine.
                val accountFlow = repository.accounts.transformLatest(CombinedStateCollector(null, repository, 2))
                val catalogFlow = combine(
                    accountFlow,
                    repository.accounts.transformLatest(CombinedStateCollector(null, repository, 0))
                        .distinctUntilChanged(),
                    repository.accounts.transformLatest(FlowTransform(3, 3, null)).distinctUntilChanged(),
                    CatalogMerge(4, 0, null)
                )
                val progressDao = viewModel.progressDao
                val preferences = viewModel.layoutPreferences
                // Rebuilds the settings part whenever any one of the five sources emits, once each
                // source has emitted at least once.
                val settingsFlow = combine(
                    progressDao.items,
                    progressDao.updates,
                    preferences.layoutMode,
                    preferences.posterSize,
                    preferences.rowStyle,
                    SettingsMerge(null)
                )
                val stateFlow = repository.accounts
                    .transformLatest(CombinedStateCollector(null, repository, 3))
                    .distinctUntilChanged()
                // debounce(500) lets a value through only after 500 ms without a newer one. For
                // example, three emissions 100 ms apart produce a single update from the last of
                // them.
                val homeFlow = combine(
                    catalogFlow,
                    settingsFlow,
                    IndexedSwitchFlow(stateFlow, 4),
                    viewModel.focusChanges,
                    HomeStateMerge(5, null)
                ).debounce(500L)
                // collectLatest cancels an in-progress rows update when a newer debounced value
                // arrives.
                homeFlow.collectLatest(HomeRowsUpdate(viewModel, scope, null))
                Unit
            }
            10 -> {
                val viewModel = second as HomeViewModel
                // Returns the built result to the caller, and index is passed through unchanged.
                HomeRowBuilder.build(first as HomeRowsData, viewModel.catalogs, viewModel.application, index)
            }
            11 -> {
                // Emits whenever snapshot state read by the position reader changes, and each
                // emission goes to the scroll listener's collector.
                SnapshotFlows.observe(PositionReader(first as CatalogRowState, 1))
                    .collect(KeyCollector(second as ScrollListener, 8))
                Unit
            }
            12 -> {
                val rowState = second as CatalogRowState
                val position = rowState.position
                val focus = first as HomeScreenFocusState
                val row = focus.index
                val offset = focus.offset
                // Already at the saved row and offset, so nothing is scrolled. For example, a
                // saved (2, 40) with the list at (2, 40) returns here.
                if (position.index.intValue == row && position.offset.intValue == offset) {
                    return Unit
                }
                // A saved (0, 0), or negative values, never triggers a scroll, so a list at row 3
                // stays where it is when the saved state is (0, 0).
                if (row > 0 || offset > 0) {
                    rowState.scrollTo(row, offset)
                }
                Unit
            }
            13 -> {
                (first as PointerScope).detectTaps(onTap = TapHandler(second as PreviewCard, 1))
                Unit
            }
            14 -> {
                val reader = second as ResponseBodyReader
                val response = input as NetworkResponse
                // A response without a body fails here before anything is read.
                val body = response.body ?: throw IllegalStateException("body == null")
                val source = reader.readBody(body) as ImageSource
                // The type is derived from the request URL together with the Content-Type header,
                // which may be absent.
                val mimeType = ResponseBodyReader.mimeTypeOf(reader.url, response.headers.get("Content-Type"))
                FetchResult(source, mimeType, DataOrigin.NETWORK)
            }
            15 -> {
                val scope = input as CoroutineScope
                // The first ping comes only after 90 s. Cancellation normally ends the loop inside
                // delay, since delay is cancellable.
                while (scope.isActive) {
                    delay(90_000L)
                    DeviceKeepAlive.ping(second as PlayerViewModel2)
                }
                Unit
            }
            16 -> {
                CoroutineHandlers.runAll(second as List<*>, input as DataUpdateScope)
                Unit
            }
            17 -> {
                // The function's result is returned as the branch result.
                val transform = first as suspend (Any?) -> Any?
                transform((second as UpdateMessage).value)
            }
            18 -> {
                val queue = second as MessageQueue
                // The counter must be positive on entry, otherwise check throws
                // IllegalStateException.
                check((queue.remaining.count as AtomicInteger).get() > 0)
                // Handle queued messages until none are left.
                do {
                    // Throws CancellationException before each receive once the queue's scope is
                    // cancelled.
                    queue.scope.ensureActive()
                    queue.consumer(queue.messages.receive())
                } while ((queue.remaining.count as AtomicInteger).decrementAndGet() != 0)
                Unit
            }
            19 -> {
                (first as ProgressRepository).saveEntries(second as ArrayList<*>)
                Unit
            }
            20 -> {
                (first as PlaylistStore).changes.distinctUntilChanged()
                    .collect(MembershipFilter(second as IxrivoAuthStore, 8))
                Unit
            }
            21 -> {
                val repository = second as IxrivoSyncRepository2
                val receipt = input as IxrivoMutationReceipt
                // Suspends until the IO-dispatched block finishes, so the receipt check below sees
                // its effects.
                withContext(Dispatchers.IO, SyncStateLambda(repository, receipt, null, 0))
                if (receipt.hasChanges()) {
                    // Launched in the repository's own scope, so invoke returns without waiting
                    // for the invalidation.
                    repository.scope.launch(block = InvalidateWorker(1, null, repository))
                }
                Unit
            }
            22 -> {
                (first as RankingOrder).resolve(second as String, false)
            }
            23 -> {
                // Waits for the next frame from the context's frame clock before reading events. A
                // null events flow ends the branch with Unit.
                FrameClocks.of(coroutineContext).awaitFrame(FrameCallback(0, FrameTimeHandler(11)))
                val events = (first as EditorState).events() ?: return Unit
                events.collect(MembershipFilter(second as EditorListener, 10))
            }
            24 -> {
                val cursor = second as CursorState
                (first as Job?)?.cancelAndJoin()
                try {
                    cursor.alpha.setFloat(1f)
                    if (!cursor.blinks) {
                        // A non-blinking cursor stays at alpha 1f until cancelled.
                        awaitCancellation()
                    }
                    // Blink every 500 ms until cancelled.
                    while (true) {
                        delay(500L)
                        cursor.alpha.setFloat(0f)
                        delay(500L)
                        cursor.alpha.setFloat(1f)
                    }
                } finally {
                    // Runs on cancellation, the only way this branch ends, and leaves the cursor
                    // at alpha 0f.
                    cursor.alpha.setFloat(0f)
                }
            }
            25 -> {
                OverlayTracker.track(first as InputScope, second as BlinkCallback)
            }
            26 -> {
                val activity = first as MainActivity
                // Collects notices for as long as the data store keeps emitting.
                activity.authSessionNoticeDataStore.notices.collect(EventCollector(second as Context, activity, 21))
                Unit
            }
            27 -> {
                val activity = second as MainActivity
                // The flag is consumed: it is reset here, so the next run reports AUTOMATIC unless
                // it is set again.
                val continueWatchingEvent = if (activity.refreshInvalidated) {
                    activity.refreshInvalidated = false
                    ContinueWatchingStyleEvent.INVALIDATED
                } else {
                    ContinueWatchingStyleEvent.AUTOMATIC
                }
                val coordinator = activity.trackingProgressRefreshCoordinator
                // Under supervisorScope a failing child does not cancel its siblings, and the call
                // returns only after all children finish.
                supervisorScope(ProgressRefreshBlock(coordinator, continueWatchingEvent, null))
                Unit
            }
            28 -> {
                // A null classifier returns null without calling the function. Otherwise the
                // function's result is returned.
                val classifier = first as TextClassifier? ?: return null
                (second as suspend (TextClassifier) -> Any?).invoke(classifier)
            }
            else -> {
                (first as StateFlow<*>).collect(MembershipFilter(second as OverlayHost, 11))
            }
        }
    }
}
