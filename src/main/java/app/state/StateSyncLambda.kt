/*
 * Runs one of fourteen suspend bodies chosen by caseIndex behind a single two-argument suspend
 * lambda type. The bodies cover a recomposer run loop, snapshot reads turned into a flow,
 * back-gesture progress, trailer lookup, catalog enrichment and loading, text-input sessions,
 * cursor reveal, a playback fetch, a seekable transition step, gesture detection, an image
 * interceptor chain and painter updates. Each constructor stores its captured values in the
 * generic slots firstArg, secondArg, thirdArg, fourthArg and spilledValue. invoke calls create,
 * which copies those slots into a fresh instance and puts the receiver value into the slot its
 * case reads. invokeSuspend then starts runCase once and returns its result on the next resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.state


import androidx.compose.runtime.State
import androidx.media3.exoplayer.analytics.c_2
import backstack.BackEntry
import callbacks.ApplyObserver
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePainter.State.Error
import coil3.compose.AsyncImagePainter.State.Success
import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.TmdbSettings
import config.DebugFlags
import app.ui.detail2.DetailUiState
import app.ui.detail2.DetailViewModel
import app.ui.detail2.ValueSetter
import editing.InputMethodBridge
import editing.InputSession
import editing.SessionConfig
import editing.SessionHolder
import editing.SessionRequest
import flags.InputFlags
import geometry.Bounds
import app.home.AddonCatalogSync
import app.home.CarouselDataLoader
import app.home.HomeUiState
import app.home.HomeViewModel
import app.home.WatchMapper
import home.rebuildGridItems
import imaging.LoadFailure
import imaging.LoadRequest
import imaging.LoadSuccess
import input.EditValue
import input.ImeConfig
import input.InputService
import input.OffsetMap
import interceptors.InterceptorChain
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import launchers.HolderTask
import layout.TextRanges
import loader.ImageLoaderCore
import loader.LoadListener
import loader.LoadedImage
import markers.EndMarker
import navigation.BackProgressCollector
import navigation.TransitionNavigator
import nodes.InputNode
import observation.ReadTracker
import orderedset.Links
import orderedset.OrderedSet
import painting.PainterInput
import painting.PainterState
import painting.PreviewHandlerImpl
import platform.TextInputHost
import pointer.PointerScope
import readers.ValueReader
import scroll.VisibilityRequester
import selection.DragTask
import selection.SelectionHandler
import sizing.TargetSize
import snapshots.SnapshotRegistry
import tasks.RecomposeTask
import textfield.EditorMeasure
import textfield.EditorSessions
import textfield.EditorState
import textfield.HandleState
import app.state3.LayoutResultHolder
import textfield.SessionCollector
import trailers.TrailerSource
import app.trakt.TraktProgressService
import transition.FloatVector
import transition.SeekAnimation
import transition.SeekTransition
import transition.SeekableState
import uiutil.UiFunctions

class StateSyncLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume state: 0 before the body starts and 1 once it has been started; invokeSuspend throws
     * for any other value.
     */
    var label: Int = 0
    /**
     * Fixed per instance; it picks both the body in runCase and the constructor that create uses
     * to copy this instance.
     */
    val caseIndex: Int
    /**
     * Mutable because create writes the receiver value here for cases 1 and 5 after construction.
     */
    var firstArg: Any? = null
    val secondArg: Any?
    var thirdArg: Any? = null
    /**
     * Holds the service, host, navigator, scope or request for the multi-slot cases; null for the
     * cases built by shorter constructors.
     */
    var fourthArg: Any? = null
    /**
     * For cases 0, 2, 8, 9 and 11, create fills this with the receiver value: a scope, an event
     * flow or a token. Case 4 keeps its view model here, and case 10 keeps its target state here.
     */
    var spilledValue: Any? = null

    /**
     * Used by create for case 3 and for the fallback painter case, which is built with index 13.
     */
    constructor(caseIndex: Int, firstArg: Any?, secondArg: Any?, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Used for cases 1 and 5, where create sets firstArg to the receiver value right after
     * construction.
     */
    constructor(caseIndex: Int, secondArg: Any?, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
    }

    /**
     * Case 0 only. The runner goes to thirdArg, and spilledValue is later set by create to the
     * receiver CoroutineScope whose job runRecomposer claims.
     */
    constructor(runner: RecompositionRunner, step: RecomposeStep, clock: FrameSource, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.caseIndex = 0
        this.thirdArg = runner
        this.firstArg = step
        this.secondArg = clock
    }

    /**
     * Used by cases 6, 7 and 12, which carry a captured value in spilledValue that is not the
     * receiver.
     */
    constructor(
        fourthArg: Any?,
        spilledValue: Any?,
        thirdArg: Any?,
        firstArg: Any?,
        secondArg: Any?,
        continuation: Continuation<Any?>?,
        caseIndex: Int
    ) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.fourthArg = fourthArg
        this.spilledValue = spilledValue
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Used by cases 2, 8, 9 and 11, whose spilledValue is the receiver value that create assigns
     * afterwards.
     */
    constructor(
        fourthArg: Any?,
        thirdArg: Any?,
        firstArg: Any?,
        secondArg: Any?,
        continuation: Continuation<Any?>?,
        caseIndex: Int
    ) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.fourthArg = fourthArg
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Case 4. The argument order differs from the slot order, so the view model lands in
     * spilledValue and the layout lands in secondArg.
     */
    constructor(viewModel: HomeViewModel, items: List<*>, settings: TmdbSettings, layout: HomeLayout, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.caseIndex = 4
        this.spilledValue = viewModel
        this.thirdArg = items
        this.firstArg = settings
        this.secondArg = layout
    }

    /**
     * Case 10. The target may be null, and it is stored as given in spilledValue.
     */
    constructor(state: SeekableState, target: Any?, transition: SeekTransition, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.caseIndex = 10
        this.firstArg = state
        this.spilledValue = target
        this.secondArg = transition
    }

    private suspend fun runRecomposer(): Any? {
        // The job comes from the receiver scope. It is recorded as runnerJob so that a second
        // concurrent run fails the "already running" check.
        val job = (spilledValue as CoroutineScope).coroutineContext.job
        val runner = thirdArg as RecompositionRunner
        // Under stateLock a stored close cause is rethrown first. A state at or below
        // ShuttingDown, or an existing runnerJob, then rejects the call before any registration
        // happens.
        synchronized(runner.stateLock) {
            val cause = runner.closeCause
            if (cause != null) {
                throw cause
            }
            if ((runner.stateFlow.value as RunnerState) <= RunnerState.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (runner.runnerJob != null) {
                throw IllegalStateException("Recomposer already running")
            }
            runner.runnerJob = job
            if (runner.pendingContinuation() != null) {
                RuntimeChecks.warn("called outside of runRecomposeAndApplyChanges")
            }
        }
        // The apply observer is added by building a new list under the registry lock instead of
        // changing the existing list in place. The global snapshot is advanced before this.
        val observer = ApplyObserver(runner, 6)
        SnapshotRegistry.advanceGlobal(SnapshotRegistry.globalSnapshot)
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers + observer
        }
        val unregister = c_2(observer, 12)
        // Appends this runner's info to the shared ordered set of running runners
        val info = runner.runnerInfo
        // Lock-free update: the set is read, a new OrderedSet is built, and compareAndSet
        // publishes it. A concurrent change makes compareAndSet fail and the loop rebuilds from
        // the fresh value.
        while (true) {
            val runningInfos = RecompositionRunner.runningInfos as MutableStateFlow<Any?>
            val current = runningInfos.value
            var updated = current as OrderedSet
            val end = EndMarker.instance
            val links = updated.map
            if (!links.containsKey(info)) {
                // For an empty set, info becomes both first and last, and its Links point to the
                // end marker on both sides.
                if (updated.isEmpty()) {
                    updated = OrderedSet(info, info, links.put(info, Links(end, end)))
                } else {
                    // For a set whose last element is L, L keeps its previous link and gains info
                    // as its next link. info gets Links(L, end), and first stays unchanged.
                    val last = updated.last
                    val previous = (links[last]!! as Links).previous
                    updated = OrderedSet(updated.first, info, links.put(last, Links(previous, info)).put(info, Links(last, end)))
                }
            }
            // If info was already present, updated is still the same object, so nothing is written
            // and the loop exits.
            if (current !== updated && !runningInfos.compareAndSet(current, updated)) {
                continue
            }
            break
        }
        try {
            // The list of compositions is taken under the lock. Every ScopeRecord slot in each
            // table is then detached from its owner before the recompose loop starts.
            val compositions = synchronized(runner.stateLock) {
                runner.knownCompositions()
            }
            for (index in 0 until compositions.size) {
                for (slot in (compositions[index] as CompositionState).table.slots) {
                    val record = slot as? ScopeRecord
                    if (record != null) {
                        record.owner?.detach(record, null)
                    }
                }
            }
            // Suspends until RecomposeTask finishes or fails, so the finally block below runs only
            // after the loop ends.
            coroutineScope(
                RecomposeTask(2, firstArg as RecomposeStep, secondArg as FrameSource, null) as suspend CoroutineScope.() -> Any?
            )
        } finally {
            unregister.d()
            // runnerJob is cleared only if it still equals this run's job, so a state set by
            // another run is left alone.
            synchronized(runner.stateLock) {
                if (runner.runnerJob === job) {
                    runner.runnerJob = null
                }
                if (runner.pendingContinuation() != null) {
                    RuntimeChecks.warn("called outside of runRecomposeAndApplyChanges")
                }
            }
            RunnerInfo.removeRunning(runner.runnerInfo)
        }
        return Unit
    }

    private suspend fun observeReads(): Any? {
        val block = secondArg as Function0<*>
        val collector = firstArg as FlowCollector<Any?>
        // Each readAndObserve call runs the block under the tracker and links the values it read
        // to the changes channel.
        val tracker = ReadTracker(8, false)
        tracker.observer = ChannelReadObserver()
        // The channel buffers at most one pending notification, so one receive can stand for
        // several changes that arrived before it.
        val changes = Channel<Unit>(1)
        try {
            // The first value is always emitted, even when later reads never change it.
            var last = tracker.readAndObserve(changes, block)
            collector.emit(last)
            // Re-reads after every change notification and emits only distinct values
            while (true) {
                changes.receive()
                val next = tracker.readAndObserve(changes, block)
                // Equality uses equals. Reads producing 3, 3 and 5 emit 3 once and then 5.
                if (next != last) {
                    collector.emit(next)
                    last = next
                }
            }
        } finally {
            (tracker.observer as ReadObserver?)?.clear(changes)
            // A manager whose observer is already null goes to StateErrors.fail; otherwise the
            // observer is stopped and detached.
            val observer = tracker.observer as ReadObserver?
            if (observer == null) {
                StateErrors.fail("Called dispose on a manager that has been disposed of")
            }
            observer!!.stop()
            tracker.observer = null
        }
    }

    private suspend fun collectBackProgress(): Any? {
        val progress = firstArg as MutableFloatValue
        val inProgress = secondArg as MutableValue
        val navigator = fourthArg as TransitionNavigator
        val stack = thirdArg as MutableValue
        val events = spilledValue as Flow<Any?>
        var entry: BackEntry? = null
        // Only a stack with at least two entries gets a prepared transition. For a stack of size
        // 3, progress is reset to 0 and the entries at indices 2 and 1 are prepared.
        if ((stack.value as List<*>).size > 1) {
            progress.writeFloat(0.0f)
            entry = (stack.value as List<*>).lastOrNull() as BackEntry?
            navigator.prepareTransition(entry!!)
            navigator.prepareTransition((stack.value as List<*>)[(stack.value as List<*>).size - 2] as BackEntry)
        }
        try {
            // Suspends until the events flow completes. The transition of the top entry is then
            // finished with false, and inProgress is cleared.
            events.collect(BackProgressCollector(stack, inProgress, progress, 0))
            if ((stack.value as List<*>).size > 1) {
                inProgress.value = false
                navigator.finishTransition(entry!!, false)
            }
        } catch (e: CancellationException) {
            if ((stack.value as List<*>).size > 1) {
                inProgress.value = false
            }
        }
        return Unit
    }

    private suspend fun loadTrailer(): Any? {
        val viewModel = firstArg as DetailViewModel
        val uiState = viewModel.uiStateFlow as MutableStateFlow<DetailUiState>
        val meta = secondArg as Meta
        // The update is skipped when loading is already set, so no new state object is created.
        uiState.update { state ->
            if (!state.isTrailerLoading) state.copy(isTrailerLoading = true) else state
        }
        val releaseInfo = meta.releaseInfo
        // The pattern matches a standalone four-digit year from 1900 to 2099. A null or blank
        // releaseInfo gives no year.
        val year = if (releaseInfo != null && !releaseInfo.isBlank()) {
            a_2.u("\\b(19|20)\\d{2}\\b", releaseInfo)?.value
        } else {
            null
        }
        // Any failure while resolving the external id becomes null, so the trailer search still
        // runs without it.
        val externalId = try {
            viewModel.externalIds.resolve(meta.id, meta.apiType) as String?
        } catch (e: Exception) {
            null
        }
        DebugFlags.enabled
        var source = viewModel.trailerResolver.findTrailer(meta.name, year, externalId, meta.apiType) as TrailerSource?
        if (source == null) {
            val youtubeId = meta.trailerYtIds.firstOrNull()
            source = if (youtubeId == null) {
                null
            } else {
                viewModel.trailerResolver.resolveYoutube("https://www.youtube.com/watch?v=" + youtubeId, meta.name, year) as TrailerSource?
            }
        }
        val videoUrl = source?.videoUrl
        val audioUrl = source?.audioUrl
        // Writes both URLs and clears loading. A missing source leaves both URLs null, so the
        // loading flag is always cleared here.
        uiState.update { state ->
            if (state.trailerVideoUrl != videoUrl || state.trailerAudioUrl != audioUrl || state.isTrailerLoading) {
                state.copy(trailerVideoUrl = videoUrl, trailerAudioUrl = audioUrl, isTrailerLoading = false)
            } else {
                state
            }
        }
        // Autoplay needs both a found video URL and the view model's autoPlayTrailer flag.
        if (videoUrl != null && viewModel.autoPlayTrailer) {
            DebugFlags.enabled
            viewModel.playTrailer()
        }
        return Unit
    }

    private suspend fun enrichCatalog(): Any? {
        val layout = secondArg as HomeLayout
        val items = thirdArg as List<Any?>
        val viewModel = spilledValue as HomeViewModel
        val uiState = viewModel.uiStateFlow as MutableStateFlow<HomeUiState>
        val settings = firstArg as TmdbSettings
        // The key joins the five setting flags with the per-item strings. For example
        // enabled=true, language "en", artwork=true, basicInfo=false, details=true and items
        // mapped to "a" and "b" give "true:en:true:false:true::a|b".
        val itemsKey = items.joinToString("|", transform = WatchMapper(19) as (Any?) -> CharSequence)
        val key = "${settings.enabled}:${settings.language}:${settings.useArtwork}:" +
            "${settings.useBasicInfo}:${settings.useDetails}::$itemsKey"
        // On a key match the cached rows are published without any loading, which avoids repeat
        // fetches for unchanged inputs.
        if (viewModel.enrichmentKey == key) {
            val cached = viewModel.enrichedRows
            uiState.update { state ->
                val rows = if (state.catalogRows == cached) state.catalogRows else cached
                var grid = state.gridItems
                // Grid items are rebuilt from the rows only in GRID layout. The old grid list is
                // kept when the rebuilt one is equal.
                if (layout == HomeLayout.GRID) {
                    val rebuilt = rebuildGridItems(viewModel, grid, cached)
                    if (grid != rebuilt) {
                        grid = rebuilt
                    }
                }
                state.copy(catalogRows = rows, gridItems = grid)
            }
            return Unit
        }
        // An empty item list skips the loaders and is stored as the enriched result. Otherwise the
        // extra list source is used only when it is enabled and has a non-blank API key.
        val enriched = (if (items.isEmpty()) {
            items
        } else {
            val mdbList = viewModel.mdbListSettings
            val useMdbList = mdbList.enabled && !mdbList.apiKey.isBlank()
            coroutineScope(
                CarouselDataLoader(items, useMdbList, settings, viewModel, null) as suspend CoroutineScope.() -> Any?
            )
        }) as List<Any?>
        // The key and rows are stored before the state update, so the next call with the same
        // inputs takes the cached path.
        viewModel.enrichmentKey = key
        viewModel.enrichedRows = enriched
        uiState.update { state ->
            val rows = if (state.catalogRows == enriched) state.catalogRows else enriched
            var grid = state.gridItems
            if (layout == HomeLayout.GRID) {
                val rebuilt = rebuildGridItems(viewModel, grid, enriched)
                if (grid != rebuilt) {
                    grid = rebuilt
                }
            }
            state.copy(catalogRows = rows, gridItems = grid)
        }
        return Unit
    }

    private suspend fun loadBothCatalogs(): Any? {
        val viewModel = secondArg as HomeViewModel
        val scope = firstArg as CoroutineScope
        // Both loads start on the IO dispatcher before either is awaited, so they run at the same
        // time. The pair is ordered with case 3's result first and case 2's second.
        val first = scope.async(Dispatchers.IO, block = AddonCatalogSync(3, viewModel, null) as suspend CoroutineScope.() -> Any?)
        val second = scope.async(Dispatchers.IO, block = AddonCatalogSync(2, viewModel, null) as suspend CoroutineScope.() -> Any?)
        val firstResult = first.await()
        return firstResult to second.await()
    }

    private suspend fun collectSession(): Any? {
        val editorState = fourthArg as EditorState
        try {
            // Every value read through ValueReader from the captured MutableValue is handed to
            // SessionCollector with the input service, node and IME config.
            val flow = StateFlows.asFlow(ValueReader(spilledValue as MutableValue, 6)) as Flow<Any?>
            flow.collect(SessionCollector(editorState, thirdArg as InputService, firstArg as InputNode, secondArg as ImeConfig))
        } finally {
            // The editor session is ended whether collection completes, fails or is cancelled.
            EditorSessions.end(editorState)
        }
        return Unit
    }

    private suspend fun revealCursor(): Any? {
        val requester = fourthArg as VisibilityRequester
        val value = spilledValue as EditValue
        val layoutInfo = (thirdArg as EditorState).layoutInfo
        val textLayout = (firstArg as LayoutResultHolder).value
        val offsetMap = secondArg as OffsetMap
        // The selection end is mapped into transformed text. For text "abc" with the selection end
        // at 3, the offset equals the length, so the rect comes from offset 2.
        val offset = offsetMap.toTransformed(TextRanges.end(value.selection))
        val rect = if (offset < textLayout.layoutInput.text.content.length) {
            textLayout.cursorRect(offset)
        } else if (offset != 0) {
            textLayout.cursorRect(offset - 1)
        } else {
            // Lower 32 bits of the packed default size hold the height
            val height = (EditorMeasure.defaultSize(layoutInfo.style, layoutInfo.density, layoutInfo.fontResolver) and 0xffffffffL).toInt().toFloat()
            Bounds(0.0f, 0.0f, 1.0f, height)
        }
        requester.reveal(rect)
        return Unit
    }

    private suspend fun fetchPlayback(): Any? {
        val token = spilledValue as String
        // The token comes from the receiver value. The other three strings are captured. Whatever
        // the API returns becomes this lambda's result.
        val service = (fourthArg as TraktProgressService).api
        val apiVersion = thirdArg as String
        val clientId = firstArg as String
        val mediaType = secondArg as String
        return service.getPlayback(token, apiVersion, clientId, mediaType)
    }

    private suspend fun launchViewBinding(): Any? {
        val holder = firstArg as SessionHolder
        val host = fourthArg as TextInputHost
        val scope = spilledValue as CoroutineScope
        val bridge = InputMethodBridge(host.view)
        val session = InputSession(host.view, SessionRequest(secondArg as SessionConfig), bridge)
        // The extra holder task is launched in the receiver scope only when InputFlags.enabled is
        // set.
        if (InputFlags.enabled) {
            scope.launch(block = HolderTask(23, holder, bridge, null) as suspend CoroutineScope.() -> Unit)
        }
        (thirdArg as ((Any?) -> Any?)?)?.invoke(session)
        holder.activeSession = session
        // activeSession is set only while runSession is suspended and is cleared on any exit.
        try {
            host.runSession(session)
        } finally {
            holder.activeSession = null
        }
    }

    private suspend fun commitStateChange(): Any? {
        val transition = secondArg as SeekTransition
        val target = spilledValue
        val state = firstArg as SeekableState
        val current = state.currentTarget.value
        // A new target stops running animations and resets the fraction to 0. It also points the
        // transition at the target with play time 0, and makes the old target the initial state.
        if (target != current) {
            SeekableState.endAllAnimations(state)
            state.updateFraction(0.0f)
            transition.updateTarget(target)
            transition.setPlayTime(0L)
            state.setInitialState(current)
            state.currentTarget.value = target
        }
        // lockedTarget is read under the state mutex so that a concurrent seek does not change it
        // mid-read.
        val locked = state.mutex.withLock {
            state.lockedTarget
        }
        if (target != locked) {
            // Long.MIN_VALUE means no frame time has been recorded yet. The first frame is then
            // awaited through the context's frame clock with frameCallback; otherwise the next
            // frame is awaited before the seek animation runs.
            if (state.frameTimeNanos == Long.MIN_VALUE) {
                FrameClockAccess.from(coroutineContext).awaitWith(state.frameCallback)
            } else {
                state.awaitFrame()
            }
            SeekableState.runSeekAnimation(state)
        }
        val fraction = state.fraction
        // The remaining animation is skipped when the held target already equals the requested
        // one.
        if (state.targetHolder.value == target) {
            return Unit
        }
        if (fraction.readFloat() < 1.0f) {
            var animation = state.animation
            // An existing animation without a spec is reused as is. A missing animation, or one
            // with a spec, is rebuilt into a fresh linear run.
            if (animation == null || animation.spec != null) {
                val spec = animation?.spec
                var velocity = SeekableState.restingVector
                if (spec != null) {
                    val running = animation!!
                    velocity = spec.velocityFromNanos(
                        running.playTimeNanos,
                        running.start,
                        SeekableState.endVector,
                        running.initialVelocity ?: velocity
                    ) as FloatVector
                } else if (animation != null && animation.playTimeNanos != 0L) {
                    // Without a spec, velocity is one full fraction per duration. A duration of
                    // 500000000 ns gives 0.5 s and a velocity of 2.0. Long.MIN_VALUE falls back to
                    // the state's duration, and a non-positive value keeps the resting vector.
                    val duration = animation.durationNanos
                    val seconds = (if (duration == Long.MIN_VALUE) state.durationNanos else duration) / 1E9f
                    if (!(seconds <= 0.0f)) {
                        velocity = FloatVector(1.0f / seconds)
                    }
                }
                if (animation == null) {
                    animation = SeekAnimation()
                }
                val start = animation.start
                animation.spec = null
                animation.isComplete = false
                animation.value = fraction.readFloat()
                start.set(fraction.readFloat(), 0)
                animation.durationNanos = state.durationNanos
                val duration = animation.durationNanos
                animation.playTimeNanos = 0L
                animation.initialVelocity = velocity
                // The remaining time scales with the unplayed fraction. A fraction of 0.25 with a
                // duration of 400000000 ns leaves 300000000 ns.
                animation.remainingNanos = ((1.0 - fraction.readFloat()) * duration).roundToLong()
                state.animation = animation
            }
        }
        // After animating, the target becomes the initial state, the transition is finished and
        // the fraction returns to 0 for the next change.
        SeekableState.animateToTarget(state)
        state.setInitialState(target)
        SeekableState.finishTransition(state)
        state.updateFraction(0.0f)
        return Unit
    }

    private suspend fun runCollectionScope(): Any? {
        val scope = spilledValue as CoroutineScope
        val pointerScope = fourthArg as PointerScope
        // Gesture detection runs in the pointer scope. Each drag is handled by DragTask with the
        // outer scope, handle state, value setter and selection handler.
        UiFunctions.detectGestures(
            pointerScope,
            DragTask(scope, thirdArg as HandleState, firstArg as ValueSetter, secondArg as SelectionHandler, null)
        )
        return Unit
    }

    private suspend fun execute(): Any? {
        val request = fourthArg as LoadRequest
        // The chain starts at interceptor index 0 with the same request as both initial and
        // current request. The last flag is true when a loaded image was captured.
        val chain = InterceptorChain(
            request,
            (spilledValue as ImageLoaderCore).components.interceptors,
            0,
            request,
            thirdArg as TargetSize,
            firstArg as LoadListener,
            (secondArg as LoadedImage?) != null
        )
        return chain.proceed()
    }

    private suspend fun updatePainter(): Any? {
        val painter = firstArg as AsyncImagePainter
        val input = secondArg as PainterInput
        val previewHandler = painter.t
        if (previewHandler != null) {
            // The non-null branch takes its state from PreviewHandlerImpl and returns early, so
            // the image loader's execute is not called for it.
            val request = AsyncImagePainter.j(painter, input.request, true)
            val state = (previewHandler as PreviewHandlerImpl).handle(input.imageLoader, request) as PainterState
            AsyncImagePainter.k(painter, state)
            return Unit
        }
        val request = AsyncImagePainter.j(painter, input.request, false)
        val result = (input.imageLoader as ImageLoaderCore).execute(request)
        // A success is wrapped with a painter built from its image. A failure gets an error
        // painter only when it carries an image, and any other result type throws.
        val state = when (result) {
            is LoadSuccess -> Success(UiFunctions.toPainter(result.image, result.request.context, painter.s), result)
            is LoadFailure -> {
                val image = result.image
                val errorPainter = if (image != null) UiFunctions.toPainter(image, result.request.context, painter.s) else null
                Error(errorPainter, result)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        AsyncImagePainter.k(painter, state)
        return Unit
    }

    /**
     * Indices 0 to 12 map one to one. Every other value, including the 13 that create uses, runs
     * updatePainter.
     */
    private suspend fun runCase(): Any? = when (caseIndex) {
        0 -> runRecomposer()
        1 -> observeReads()
        2 -> collectBackProgress()
        3 -> loadTrailer()
        4 -> enrichCatalog()
        5 -> loadBothCatalogs()
        6 -> collectSession()
        7 -> revealCursor()
        8 -> fetchPlayback()
        9 -> launchViewBinding()
        10 -> commitStateChange()
        11 -> runCollectionScope()
        12 -> execute()
        else -> updatePainter()
    }

    /**
     * Each call builds a new instance with the same captures, so no state is shared between runs.
     * The receiver value goes to spilledValue for cases 0, 2, 8, 9 and 11, and to firstArg for
     * cases 1 and 5. The other cases ignore it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            0 -> StateSyncLambda(thirdArg as RecompositionRunner, firstArg as RecomposeStep, secondArg as FrameSource, continuation)
                .also { it.spilledValue = value }
            1 -> StateSyncLambda(1, secondArg as Function0<*>?, continuation)
                .also { it.firstArg = value }
            2 -> StateSyncLambda(
                fourthArg as TransitionNavigator?, thirdArg as MutableValue?, firstArg as MutableFloatValue?,
                secondArg as MutableValue?, continuation, 2
            ).also { it.spilledValue = value }
            3 -> StateSyncLambda(3, firstArg as DetailViewModel?, secondArg as Meta?, continuation)
            4 -> StateSyncLambda(spilledValue as HomeViewModel, thirdArg as List<*>, firstArg as TmdbSettings, secondArg as HomeLayout, continuation)
            5 -> StateSyncLambda(5, secondArg as HomeViewModel?, continuation)
                .also { it.firstArg = value }
            6 -> StateSyncLambda(
                fourthArg as EditorState?, spilledValue as MutableValue?, thirdArg as InputService?,
                firstArg as InputNode?, secondArg as ImeConfig?, continuation, 6
            )
            7 -> StateSyncLambda(
                fourthArg as VisibilityRequester?, spilledValue as EditValue?, thirdArg as EditorState?,
                firstArg as LayoutResultHolder?, secondArg as OffsetMap?, continuation, 7
            )
            8 -> StateSyncLambda(
                fourthArg as TraktProgressService?, thirdArg as String?, firstArg as String?,
                secondArg as String?, continuation, 8
            ).also { it.spilledValue = value }
            9 -> StateSyncLambda(
                fourthArg as TextInputHost?, thirdArg as Function1<*, *>?, firstArg as SessionHolder?,
                secondArg as SessionConfig?, continuation, 9
            ).also { it.spilledValue = value }
            10 -> StateSyncLambda(firstArg as SeekableState, spilledValue, secondArg as SeekTransition, continuation)
            11 -> StateSyncLambda(
                fourthArg as PointerScope?, thirdArg as HandleState?, firstArg as ValueSetter?,
                secondArg as SelectionHandler?, continuation, 11
            ).also { it.spilledValue = value }
            12 -> StateSyncLambda(
                fourthArg as LoadRequest?, spilledValue as ImageLoaderCore?, thirdArg as TargetSize?,
                firstArg as LoadListener?, secondArg as LoadedImage?, continuation, 12
            )
            else -> StateSyncLambda(13, firstArg as AsyncImagePainter?, secondArg as PainterInput?, continuation)
        } as Continuation<Unit>
    }

    /**
     * The second argument is the caller's continuation. The fresh instance starts with a
     * successful Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as StateSyncLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            // The first resume rethrows any failure it is handed before the body starts.
            0 -> {
                result.getOrThrow()
                label = 1
                // The case body runs as a nested coroutine that resumes this lambda when it finishes
                return suspend { runCase() }.startCoroutineUninterceptedOrReturn(this)
            }
            // On resumption after the body suspended, its value is returned or its failure is
            // rethrown.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
