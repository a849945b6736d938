// SuspendLambda and cancelConsumed are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import androidx.lifecycle.g0_2
import androidx.lifecycle.q_2
import androidx.lifecycle.r_2
import app.animation.AnimatedFloat
import animation.AnimationSpec
import app.animation.RepeatMode
import app.animation.RepeatableSpec
import app.animation.SeekableTargetState
import app.animation.TransitionController
import app.animation.TweenSpec
import app.animation.infiniteRepeatable
import app.animation.linearEasing
import app.animation.stateObserverCallback
import app.collectors.StateSettingCollector
import app.effects.MergedCollector
import app.effects.MergedLambda
import app.extractor.ExtractedSource
import app.extractor.YouTubeExtractor
import app.feed.CombineLambda
import app.feed.FeedController
import app.feed.SearchLambda
import app.foundation.MarqueeNode
import app.foundation.MutatePriority
import app.foundation.StateCollectorLambda
import app.gestures.DragBlock
import app.gestures.DragScopeImpl
import app.gestures.DraggableStateImpl
import app.gestures.ScrollScope
import app.gestures.ScrollableStateImpl
import app.handlers.DragHandler
import app.input.DragNode
import app.input.NodeUpdateBlock
import app.interaction.BeginInteraction
import app.interaction.FinishInteraction
import app.interaction.InteractionSource
import app.interaction.buildMessage
import app.interaction.logDebug
import app.layout.NodeRef
import app.layout.requireNode
import app.lists.ListState
import app.lists.ListStateReader
import app.nodes.NodeCallback
import app.platform.isSynchronizing
import app.player.PlayerUiState
import app.player.PlayerViewModel
import app.player.SendStatus
import app.player.SwitchLambda
import app.player.showNotice
import app.player.trackNotice
import app.playback.PlaybackItem
import app.playback.PlaybackViewModel
import app.repository.CatalogRepository
import app.repository.MediaRepository
import app.repository.MergedTaskLambda
import app.runtime.BlockArgument
import app.runtime.FlowPredicateLambda
import app.runtime.MutableStateValue
import app.runtime.ObservableState
import app.runtime.ScopedBlock
import app.runtime.TargetState
import app.runtime.snapshotFlow
import app.screens.PairReader
import app.snapshots.globalSnapshot
import app.snapshots.sendApplyNotifications
import app.snapshots.snapshotLock
import app.sources.StreamSource
import app.state.TransitionReader
import app.store.DataState
import app.store.FinalState
import app.store.ReadErrorState
import app.store.ReadLambda
import app.store.StoreCore
import app.store.StoreState
import app.store.UninitializedState
import app.store.UpdateMessage
import app.sync.SelectionLambda
import app.transfer.DragSession
import app.tvsync.ChannelReconciler
import app.values.ValueReader
import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.MainActivity
import com.teltavan.tv.core.sync.androidtv.TvChannelRefreshJobService
import com.teltavan.tv.data.local.IndexedSwitchFlow
import com.teltavan.tv.data.local.LocalDataActionsLambda
import com.teltavan.tv.data.local.LocalProgressStore
import com.teltavan.tv.data.local.StateEmitter
import com.teltavan.tv.domain.model.AuthState
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Coroutine state machine shared by several suspend blocks: [domain] selects the block,
 * [label] records where it resumes.
 */
@OptIn(FlowPreview::class)
class SuspendBlock(
    val domain: Int,
    var arg1: Any?,
    var arg2: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running domain. 0 means the block has not started yet. Each domain
     * stores a new value just before every suspending call, so the next invokeSuspend continues
     * right after that call. Any value a domain does not expect makes it throw
     * IllegalStateException, which is what happens when the machine is resumed before it was
     * started through invoke.
     */
    var label = 0

    /**
     * Third value slot. Several domains also reuse arg1 and arg3 to carry locals (a collector, a
     * mutex, an iterator, a pending failure) across a suspension, because no other field survives
     * between invokeSuspend calls.
     */
    var arg3: Any? = null

    /**
     * Leaves arg1 null. create uses this form for domains 12, 19, 22 and 25, where arg1 is either
     * filled afterwards with the invoke argument or used only to save values while suspended.
     */
    constructor(domain: Int, arg2: Any?, completion: Continuation<Any?>?) : this(domain, null, arg2, completion)

    /**
     * Fixes domain 1, with the lifecycle in arg1 and the wrapped block in arg2. arg3, the scope,
     * is set by create from the invoke argument.
     */
    constructor(lifecycle: q_2, block: SuspendBlock, completion: Continuation<Any?>?) : this(1, lifecycle, block, completion)

    /**
     * The parameter order differs from the primary constructor: arg3 comes first and domain last.
     * create uses this form to copy all three slots unchanged for the domains that read every
     * argument from captured values.
     */
    constructor(arg3: Any?, arg1: Any?, arg2: Any?, completion: Continuation<Any?>?, domain: Int) :
        this(domain, arg1, arg2, completion) {
        this.arg3 = arg3
    }

    /**
     * Domain 3 keeps the flow in arg1 and the context in arg3. arg2 starts null, and create fills
     * it with the EmitterScope passed to invoke.
     */
    constructor(context: CoroutineContext, flow: Flow<*>, completion: Continuation<Any?>?) :
        this(3, flow, null, completion) {
        arg3 = context
    }

    /**
     * Domain 7 keeps the first flow in arg1, the controller in arg2 and the second flow in arg3,
     * matching the casts in the domain 7 branch.
     */
    constructor(flow: Flow<*>, otherFlow: Flow<*>, controller: FeedController, completion: Continuation<Any?>?) :
        this(7, flow, controller, completion) {
        arg3 = otherFlow
    }

    // Starts the block with this state machine as its continuation; returns COROUTINE_SUSPENDED if it suspends.
    private fun callSuspending(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Each call runs one step of the block chosen by domain. It checks result first (getOrThrow
     * rethrows the failure of the call it was suspended on) and then continues from label. A
     * branch returns COROUTINE_SUSPENDED when its callee suspends. Otherwise it returns its final
     * value: Unit, or a computed value for domains 13, 15 and 16. That value goes back to the
     * caller of invoke, or to the completion continuation after a resume.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // domain is fixed for each instance. The overloaded constructors and create decide which
        // of arg1, arg2 and arg3 hold which value for each domain, so the casts in a branch must
        // match those slots.
        when (domain) {
            // Domain 0 forwards the flow in arg1 into the EmitterScope in arg2. With
            // EmptyCoroutineContext it collects in place through a ForwardingCollector. With any
            // other context it runs ContextCollectLambda under withContext, so collection happens
            // in that context. Labels 1 and 2 record which of the two calls was pending, and both
            // only need the failure check on resume.
            0 -> {
                val target = arg2 as EmitterScope
                val flow = arg1 as Flow<Any?>
                val context = arg3 as CoroutineContext
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1 && this.label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Comparing with EmptyCoroutineContext skips the context switch when no
                    // context was supplied.
                    if (context == EmptyCoroutineContext) {
                        val collector = ForwardingCollector(target, 0)
                        this.label = 1
                        if (callSuspending { flow.collect(collector) } === marker) {
                            return marker
                        }
                    } else {
                        val block = ContextCollectLambda(0, flow, target, null)
                        this.label = 2
                        if (callSuspending { withContext(context, block) } === marker) {
                            return marker
                        }
                    }
                }
                return Unit
            }
            // Domain 1 builds a g0_2 from the lifecycle in arg1, the scope in arg3 and the
            // SuspendBlock in arg2. It runs it under withContext on Dispatchers.Main.immediate,
            // which does not redispatch when the caller is already on the main thread.
            1 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = arg3 as CoroutineScope
                    val immediate = Dispatchers.Main.immediate
                    val lifecycle = arg1 as q_2
                    val block = g0_2(lifecycle, scope, arg2 as SuspendBlock, null)
                    this.label = 1
                    if (callSuspending { withContext(immediate, block) } === marker) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 2 invokes the ScopedBlock as a three-argument suspend function (scope,
            // argument, continuation). It passes this machine as the continuation, so a suspension
            // inside the block resumes here at label 1.
            2 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = arg3 as CoroutineScope
                    val block = arg1 as ScopedBlock
                    val argument = arg2 as BlockArgument
                    this.label = 1
                    if ((block as Function3<Any?, Any?, Any?, Any?>).invoke(scope, argument, this) === marker) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 3 mirrors domain 0, with three differences: it reads the target from arg2
            // only after the start check, it builds the ForwardingCollector with 1 instead of 0,
            // and for a non-empty context it runs MergedLambda with 3 under withContext.
            3 -> {
                val flow = arg1 as Flow<Any?>
                val context = arg3 as CoroutineContext
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1 && this.label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val target = arg2 as EmitterScope
                    if (context == EmptyCoroutineContext) {
                        val collector = ForwardingCollector(target, 1)
                        this.label = 1
                        if (callSuspending { flow.collect(collector) } === marker) {
                            return marker
                        }
                    } else {
                        val block = MergedLambda(3, flow, target, null)
                        this.label = 2
                        if (callSuspending { withContext(context, block) } === marker) {
                            return marker
                        }
                    }
                }
                return Unit
            }
            // Domain 4 builds a NodeUpdateBlock from the DragNode in arg3, the NodeRef in arg1 and
            // the NodeCallback in arg2. It hands the block to the node's gate and completes when
            // runBlock does.
            4 -> {
                val node = arg3 as DragNode
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val gate = node.gate
                    val block = NodeUpdateBlock(node, arg1 as NodeRef, arg2 as NodeCallback)
                    this.label = 1
                    if (callSuspending { gate.runBlock(block) } === marker) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 5 runs the channel reconciliation for the job service in arg1 and reports the
            // job finished once that work is over.
            5 -> {
                val params = arg2 as JobParameters
                val service: JobService = arg1 as TvChannelRefreshJobService
                val marker = COROUTINE_SUSPENDED
                // A fresh start checks result here. A resume at label 1 checks it inside the try
                // below instead, so its failure is logged just like one thrown directly by
                // reconcile.
                if (this.label == 0) {
                    result.getOrThrow()
                } else if (this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The outer catch covers Throwables that are not Exceptions and calls jobFinished
                // before rethrowing them. Together with the call after the block, every path out
                // of the try reports the job finished, and the false argument asks for no
                // reschedule. Returning COROUTINE_SUSPENDED leaves the job open until the step
                // that resumes.
                try {
                    try {
                        if (this.label == 0) {
                            val reconciler = arg3 as ChannelReconciler
                            this.label = 1
                            if (callSuspending { reconciler.reconcile(null) } === marker) {
                                return marker
                            }
                        } else {
                            result.getOrThrow()
                        }
                        Log.d("TvChannelSync", "Background job: reconciled from CW cache")
                    } catch (e: Exception) {
                        Log.w("TvChannelSync", "Background job reconcile failed", e)
                    }
                } catch (t: Throwable) {
                    service.jobFinished(params, false)
                    throw t
                }
                service.jobFinished(params, false)
                return Unit
            }
            // Domain 6 collects the repository's update flow with collectLatest. A new emission
            // cancels a LocalDataActionsLambda still running for the previous one. The map in arg1
            // and the set in arg2 are handed to every run. The step ends only when the flow
            // completes or fails.
            6 -> {
                val controller = arg3 as FeedController
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = (controller.repository as MediaRepository).observeUpdates()
                    val action = LocalDataActionsLambda(controller, arg1 as LinkedHashMap<*, *>, arg2 as Set<*>, null, 5)
                    this.label = 1
                    if (callSuspending { flow.collectLatest(action) } === marker) {
                        return marker
                    }
                }
                return Unit
            }
            7 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Domain 7 pairs the latest values of the two flows through CombineLambda,
                    // drops repeats, and waits for 300 ms with no new value before passing one on.
                    // For example, three changes 100 ms apart produce one SearchLambda run, 300 ms
                    // after the last change. collectLatest then cancels a search still running
                    // when a newer value arrives.
                    val flow = combine(arg1 as Flow<Any?>, arg3 as Flow<Any?>, CombineLambda(3, 1, null))
                        .distinctUntilChanged()
                        .debounce(300L)
                    val action = SearchLambda(7, arg2 as FeedController, null)
                    this.label = 1
                    if (callSuspending { flow.collectLatest(action) } === marker) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 8 turns the two readers in arg3 and arg1 into a snapshot flow through
            // PairReader. It collects that flow with a StateSettingCollector built around the
            // state in arg2.
            8 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val first = arg3 as () -> Any?
                    val second = arg1 as () -> Any?
                    val flow = snapshotFlow(PairReader(first, second, 1))
                    val collector = StateSettingCollector(arg2 as MutableStateValue, 4)
                    this.label = 1
                    if (callSuspending { flow.collect(collector) } === marker) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 9 observes the ListState in arg3 through a snapshot flow. For each value it
            // runs SelectionLambda with the two states in arg1 and arg2, cancelling a previous run
            // that is still in progress.
            9 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val listState = arg3 as ListState
                    val flow = snapshotFlow(ListStateReader(listState, 6))
                    val action = SelectionLambda(arg1 as MutableStateValue, arg2 as MutableStateValue, null)
                    this.label = 1
                    if (callSuspending { flow.collectLatest(action) } === marker) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 10 shows a notice for five seconds after a send. With status Sent and a
            // non-blank sentCode, it sets visible to true, calls showNotice and trackNotice, waits
            // 5000 ms and sets visible back to false. With any other status it only clears
            // visible. With Sent and a null or blank code, visible is left as it is.
            10 -> {
                val notifier = (arg3 as PlayerViewModel).notifier
                val visible = arg2 as MutableStateValue
                val state: ObservableState = arg1 as MutableStateValue
                val marker = COROUTINE_SUSPENDED
                if (this.label == 0) {
                    result.getOrThrow()
                    val status = (state.value as PlayerUiState).sendStatus
                    val sent = SendStatus.Sent
                    // state.value is read again for each check, so both conditions see the value
                    // current at that moment.
                    if (status == sent && !(state.value as PlayerUiState).sentCode.isNullOrBlank()) {
                        visible.value = true
                        showNotice(notifier)
                        trackNotice(notifier)
                        this.label = 1
                        if (callSuspending { delay(5000L) } === marker) {
                            return marker
                        }
                        // Reached only when the delay completes without suspending. Otherwise the
                        // label 1 branch below hides the notice.
                        visible.value = false
                    } else if ((state.value as PlayerUiState).sendStatus != sent) {
                        visible.value = false
                    }
                } else {
                    // On resume after the delay, the only remaining step is hiding the notice
                    // again.
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    visible.value = false
                }
                return Unit
            }
            // Domain 11 sets both states in arg1 and arg2 to false and then snaps the
            // AnimatedFloat in arg3 to 0, in that order.
            11 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val first = arg1 as MutableStateValue
                    val hidden = false
                    first.value = hidden
                    (arg2 as MutableStateValue).value = hidden
                    val animatable = arg3 as AnimatedFloat
                    this.label = 1
                    if (callSuspending { animatable.snapTo(0.0f) } === marker) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 12 emits the store's current data and then its later updates into the
            // collector in arg1. It reads the state in the store scope's context and emits the
            // value of a DataState. After that it emits the cache's state flow, filtered by
            // takeWhile and dropWhile and wrapped in IndexedSwitchFlow. Label 2 resumes after the
            // first emit, with the collector and state restored from arg1 and arg3. Label 3
            // resumes after emitAll and simply finishes.
            12 -> {
                val store = arg2 as StoreCore
                val marker = COROUTINE_SUSPENDED
                val collector: FlowCollector<Any?>
                val state: StoreState
                if (this.label == 2) {
                    state = arg3 as DataState
                    collector = arg1 as FlowCollector<Any?>
                    result.getOrThrow()
                } else {
                    val read: Any?
                    if (this.label == 0) {
                        result.getOrThrow()
                        collector = arg1 as FlowCollector<Any?>
                        arg1 = collector
                        this.label = 1
                        // withContext runs ReadLambda in the store scope's context, so the read
                        // happens there even when the collector runs elsewhere.
                        read = callSuspending { withContext(store.scope.coroutineContext, ReadLambda(store, null, 1)) }
                        if (read === marker) {
                            return marker
                        }
                    } else if (this.label == 1) {
                        collector = arg1 as FlowCollector<Any?>
                        read = result.getOrThrow()
                    } else if (this.label == 3) {
                        result.getOrThrow()
                        return Unit
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    state = read as StoreState
                    if (state is DataState) {
                        val value = state.value
                        arg1 = collector
                        arg3 = state
                        this.label = 2
                        if (callSuspending { collector.emit(value) } === marker) {
                            return marker
                        }
                    } else {
                        // An UninitializedState throws IllegalStateException, and a ReadErrorState
                        // rethrows its stored error, so the collector never sees a value for a
                        // failed read. A FinalState ends the step with no emission at all.
                        if (state is UninitializedState) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (state is ReadErrorState) {
                            throw state.error
                        }
                        if (state is FinalState) {
                            return Unit
                        }
                    }
                }
                // The update flow is built only after the initial read, and the state just read is
                // handed to the dropWhile step.
                val flow = (store.cache.stateFlow as MutableStateFlow<Any?>)
                    .takeWhile(FlowPredicateLambda(2, 5, null))
                    .dropWhile(r_2(13, state, null))
                val updates = IndexedSwitchFlow(flow, 5)
                // arg1 and arg3 are cleared before the long-running emitAll, so the fields no
                // longer hold the collector and the first state while it waits. The call still
                // uses the collector held in the local.
                arg1 = null
                arg3 = null
                this.label = 3
                if (callSuspending { collector.emitAll(updates) } === marker) {
                    return marker
                }
                return Unit
            }
            // Domain 13 queues an update for the store's write actor and returns the deferred
            // result. It takes the cache's current state and wraps it, the transform in arg2, a
            // new CompletableDeferred and the caller scope's context into an UpdateMessage. It
            // sends the message without suspending, through trySend.
            13 -> {
                val store = arg1 as StoreCore
                val marker = COROUTINE_SUSPENDED
                val outcome: Any?
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = arg3 as CoroutineScope
                    val deferred = CompletableDeferred<Any?>()
                    val current = store.cache.currentState()
                    val message = UpdateMessage(arg2 as Function2<*, *, *>, deferred, current, scope.coroutineContext)
                    val actor = store.writeActor
                    val sent = actor.queue.trySend(message)
                    // A closed queue rethrows its close cause, or ClosedSendChannelException when
                    // it was closed without one. Any other failed send throws
                    // IllegalStateException.
                    if (sent.isClosed) {
                        val cause = sent.exceptionOrNull()
                        throw cause ?: ClosedSendChannelException("Channel was closed normally")
                    }
                    if (!sent.isSuccess) {
                        throw IllegalStateException("Check failed.")
                    }
                    // Only the send that finds the counter at 0 launches MergedLambda with 18 in
                    // the actor's scope. Sends that find it above 0 launch nothing, so three quick
                    // updates from a counter of 0 start one launch, not three.
                    if ((actor.pendingCount.counter as AtomicInteger).getAndIncrement() == 0) {
                        actor.scope.launch(block = MergedLambda(18, actor, null))
                    }
                    this.label = 1
                    // The awaited value is returned as it is, whether that is COROUTINE_SUSPENDED
                    // or the final result. On resume at label 1, the result delivered by the
                    // deferred is returned instead.
                    outcome = callSuspending { deferred.await() }
                }
                return outcome
            }
            // Domain 14 runs a DragSession as start, body and end. onStart (when set) and then
            // handler.handle run inside one try, so a failure in either is caught, including one
            // delivered on resume at label 1 or 2. onEnd then runs before the failure is rethrown.
            // Without a failure, onEnd runs at label 3 and the step returns Unit.
            14 -> {
                val session = arg1 as DragSession
                val marker = COROUTINE_SUSPENDED
                when (this.label) {
                    0, 1, 2 -> {}
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    4 -> {
                        // Label 4 means onEnd was run for a failure. The failure saved in arg3 is
                        // rethrown only after onEnd's own result is checked, so an exception from
                        // onEnd takes its place.
                        val pending = arg3 as Throwable
                        result.getOrThrow()
                        throw pending
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only a fresh start checks result before the try. Resumes at labels 1 and 2 check
                // it inside the try, so their failures also reach onEnd.
                if (this.label == 0) {
                    result.getOrThrow()
                }
                var failure: Throwable? = null
                try {
                    if (this.label == 0) {
                        val onStart = session.onStart
                        if (onStart != null) {
                            this.label = 1
                            if ((onStart as Function1<Any?, Any?>).invoke(this) === marker) {
                                return marker
                            }
                        }
                    } else {
                        result.getOrThrow()
                    }
                    // Label 2 means the handler has already returned, so the handle call is
                    // skipped. Labels 0 and 1 reach it after onStart.
                    if (this.label != 2) {
                        val handler = arg2 as DragHandler
                        this.label = 2
                        if (callSuspending { handler.handle(session) } === marker) {
                            return marker
                        }
                    }
                } catch (t: Throwable) {
                    failure = t
                }
                if (failure != null) {
                    val onEnd = session.onEnd
                    if (onEnd != null) {
                        arg3 = failure
                        this.label = 4
                        if ((onEnd as Function1<Any?, Any?>).invoke(this) === marker) {
                            return marker
                        }
                    }
                    throw failure
                }
                val onEnd = session.onEnd
                if (onEnd != null) {
                    this.label = 3
                    if ((onEnd as Function1<Any?, Any?>).invoke(this) === marker) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 15 returns the first entry observed from the catalog for the two strings in
            // arg1 and arg2 that satisfies FlowPredicateLambda built with 6. The value from first
            // is returned directly, or after resuming at label 1. first throws
            // NoSuchElementException if the flow completes with no matching entry.
            15 -> {
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val catalog = (arg3 as MediaRepository).catalog
                val first = arg1 as String
                val second = arg2 as String
                val flow = (catalog as CatalogRepository).observeEntry(first, second)
                val predicate = FlowPredicateLambda(2, 6, null)
                this.label = 1
                return callSuspending { flow.first(predicate) }
            }
            // Domain 16 extracts a playable source for the id in arg1, with up to two attempts. A
            // blank id returns null straight away, with nothing logged. Each attempt is capped at
            // 30000 ms by withTimeout. Other exceptions are passed to a_2.y and treated as no
            // result. Only a null first result triggers the second attempt. The outcome, possibly
            // null, is returned after logging.
            16 -> {
                val extractor = arg2 as YouTubeExtractor
                val videoId = arg1 as String
                val marker = COROUTINE_SUSPENDED
                var source: ExtractedSource?
                if (this.label == 0) {
                    result.getOrThrow()
                    if (videoId.isBlank()) {
                        return null
                    }
                    logDebug("Starting Kotlin extraction for ", YouTubeExtractor.describe(extractor, videoId), "InAppYouTubeExtractor")
                } else if (this.label != 1 && this.label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (this.label != 2) {
                    try {
                        val attempt: Any?
                        if (this.label == 0) {
                            val task = MergedLambda(22, extractor, videoId, null)
                            this.label = 1
                            attempt = callSuspending { withTimeout(30000L, task) }
                            if (attempt === marker) {
                                return marker
                            }
                        } else {
                            attempt = result.getOrThrow()
                        }
                        source = attempt as ExtractedSource?
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        a_2.y("Kotlin extractor failed for ", videoId, ": ", e.message, "InAppYouTubeExtractor")
                        source = null
                    }
                    if (source == null) {
                        Log.d("InAppYouTubeExtractor", "First attempt failed, retrying with fresh watch config...")
                        try {
                            val retryTask = MergedTaskLambda(4, extractor, videoId, null)
                            // The null source is parked in arg3, so the label 2 path can restore
                            // it if the retry fails.
                            arg3 = source
                            this.label = 2
                            val attempt = callSuspending { withTimeout(30000L, retryTask) }
                            if (attempt === marker) {
                                return marker
                            }
                            source = attempt as ExtractedSource?
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            a_2.y("Kotlin extractor retry failed for ", videoId, ": ", e.message, "InAppYouTubeExtractor")
                        }
                    }
                } else {
                    // Label 2 resumes after the retry. A failure leaves the restored null in
                    // place, and a success replaces it.
                    source = arg3 as ExtractedSource?
                    try {
                        source = result.getOrThrow() as ExtractedSource?
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        a_2.y("Kotlin extractor retry failed for ", videoId, ": ", e.message, "InAppYouTubeExtractor")
                    }
                }
                if (source == null) {
                    a_2.x("Kotlin extraction returned no playable source for ", YouTubeExtractor.describe(extractor, videoId), "InAppYouTubeExtractor")
                } else {
                    val described = YouTubeExtractor.describe(extractor, videoId)
                    val describedVideo = YouTubeExtractor.describe(extractor, source.videoUrl)
                    val audio = source.audioUrl
                    // audioPresent is true only for a non-null, non-blank audioUrl. For example,
                    // an audioUrl of " " logs audioPresent=false.
                    val audioPresent = !(audio == null || audio.isBlank())
                    Log.d(
                        "InAppYouTubeExtractor",
                        buildMessage("Kotlin extraction success for ", described, " (video=", describedVideo, ", audioPresent=")
                            .append(audioPresent).append(")").toString(),
                    )
                }
                return source
            }
            // Domain 17 builds a snapshot flow from a TransitionReader over the controller in
            // arg1. It collects it with a StateEmitter built from the scope in arg3, the same
            // controller and the state in arg2.
            17 -> {
                val controller = arg1 as TransitionController
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = arg3 as EmitterScope
                    val flow = snapshotFlow(TransitionReader(controller, 13))
                    val collector = StateEmitter(scope, controller, arg2 as MutableStateValue, 1)
                    this.label = 1
                    if (callSuspending { flow.collect(collector) } === marker) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 18 copies the values the save needs out of the view model in arg3, the stream
            // source in arg1 and the item in arg2 before the call. It then writes them through
            // LocalProgressStore.saveProgress, passing null in the fifth position.
            18 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val viewModel = arg3 as PlaybackViewModel
                    val store = viewModel.progressStore
                    val contentKey = viewModel.contentKey
                    val sourceId = (arg1 as StreamSource).id
                    val item = arg2 as PlaybackItem
                    val name = item.name
                    val imageUrl = item.imageUrl
                    val backdropUrl = item.backdropUrl
                    val positionMs = item.positionMs
                    val kind = item.kind
                    val episodeKey = viewModel.episodeKey
                    val sourceKey = viewModel.sourceKey
                    this.label = 1
                    if (callSuspending {
                            LocalProgressStore.saveProgress(
                                store, contentKey, sourceId, name, null, imageUrl, backdropUrl, positionMs, kind,
                                episodeKey, sourceKey,
                            )
                        } === marker
                    ) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 19 holds the target's mutex while it makes the requested value current and
            // hands that value to a continuation waiting for it. The target and mutex are saved in
            // arg1 and arg3 because the lock may suspend, and label 1 restores them.
            19 -> {
                var target = arg2 as TargetState
                val marker = COROUTINE_SUSPENDED
                val mutex: Mutex
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    target = arg1 as TargetState
                    mutex = arg3 as Mutex
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val seekable = target as SeekableTargetState
                    val observer = seekable.observer
                    // When an observer is set, observeReads is called with the target and both
                    // callbacks before the lock is taken. With none, this step is skipped.
                    observer?.observeReads(seekable, stateObserverCallback, seekable.observerCallback)
                    mutex = seekable.mutex
                    arg3 = mutex
                    arg1 = target
                    this.label = 1
                    if (callSuspending { mutex.lock(null) } === marker) {
                        return marker
                    }
                }
                try {
                    val seekable = target as SeekableTargetState
                    seekable.currentValue = seekable.requestedState.value
                    val pending = seekable.pendingContinuation
                    // The waiting continuation receives requestedState.value, read again after
                    // currentValue was set. The field is then cleared, so this step resumes it at
                    // most once.
                    if (pending != null) {
                        pending.resumeWith(Result.success(seekable.requestedState.value))
                    }
                    seekable.pendingContinuation = null
                } finally {
                    // The unlock runs in finally, so an exception thrown while resuming the waiter
                    // still releases the mutex.
                    mutex.unlock(null)
                }
                return Unit
            }
            // Domain 20 loads profiles only for a full account. Any other auth value sets the map
            // in arg2 to empty and returns without fetching. Otherwise the fetch yields a Result
            // of a map: success stores the map and failure stores an empty map, so a failed fetch
            // never leaves an earlier map in place.
            20 -> {
                val profiles = arg2 as MutableStateValue
                val marker = COROUTINE_SUSPENDED
                val outcome: Any?
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val auth: ObservableState = arg1 as MutableStateValue
                    if (auth.value !is AuthState.FullAccount) {
                        profiles.value = emptyMap<Any?, Any?>()
                        return Unit
                    }
                    val service = (arg3 as MainActivity).profileSyncService
                    this.label = 1
                    outcome = callSuspending { service.fetchProfileMap() }
                    if (outcome === marker) {
                        return marker
                    }
                }
                val fetched = outcome as Result<Map<*, *>>
                fetched.onSuccess { profiles.value = it }
                if (fetched.exceptionOrNull() != null) {
                    profiles.value = emptyMap<Any?, Any?>()
                }
                return Unit
            }
            // Domain 21 builds a snapshot flow from a ValueReader over the state in arg1. It
            // collects it with a MergedCollector built from the AnimatedFloat in arg2 and the
            // scope in arg3.
            21 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = arg3 as CoroutineScope
                    val state = arg1 as ObservableState
                    val flow = snapshotFlow(ValueReader(state, 15))
                    val collector = MergedCollector(arg2 as AnimatedFloat, scope, 22)
                    this.label = 1
                    if (callSuspending { flow.collect(collector) } === marker) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 22 drains the channel in arg2. For each element it clears isSynchronizing and
            // sends apply notifications when the global snapshot holds modified state. The channel
            // and iterator are saved in arg3 and arg1 before every hasNext, so label 1 can
            // continue the loop. The channel is handed to cancelConsumed with null when it is
            // exhausted, and with the failure when one is thrown.
            22 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0 && this.label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (this.label == 0) {
                    result.getOrThrow()
                }
                // On a fresh start the channel comes from arg2. On resume it is the one stored in
                // arg3.
                val channel = (if (this.label == 0) arg2 as Channel<Any?> else arg3) as ReceiveChannel<Any?>
                try {
                    val iterator = if (this.label == 0) channel.iterator() else arg1 as ChannelIterator<Any?>
                    var hasNext: Any?
                    if (this.label == 0) {
                        arg3 = channel
                        arg1 = iterator
                        this.label = 1
                        hasNext = callSuspending { iterator.hasNext() }
                        if (hasNext === marker) {
                            return marker
                        }
                    } else {
                        hasNext = result.getOrThrow()
                    }
                    while (hasNext as Boolean) {
                        // The element itself is discarded: each arrival only acts as a signal to
                        // run the check below.
                        iterator.next()
                        isSynchronizing.set(false)
                        // Only send notifications when the global snapshot holds modified state.
                        val pending = synchronized(snapshotLock) {
                            globalSnapshot.modified?.isNotEmpty() == true
                        }
                        if (pending) {
                            sendApplyNotifications()
                        }
                        arg3 = channel
                        arg1 = iterator
                        this.label = 1
                        hasNext = callSuspending { iterator.hasNext() }
                        if (hasNext === marker) {
                            return marker
                        }
                    }
                } catch (t: Throwable) {
                    channel.cancelConsumed(t)
                    throw t
                }
                channel.cancelConsumed(null)
                return Unit
            }
            // Domain 23 emits the BeginInteraction in arg1 to the source in arg3 and then disposes
            // the handle in arg2, if there is one. Disposal follows only an emit that returned
            // normally, either directly or on resume at label 1.
            23 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val source = arg3 as InteractionSource
                    val interaction = arg1 as BeginInteraction
                    this.label = 1
                    if (callSuspending { source.emit(interaction) } === marker) {
                        return marker
                    }
                }
                (arg2 as DisposableHandle?)?.dispose()
                return Unit
            }
            // Domain 24 matches domain 23 but emits the FinishInteraction in arg1 before disposing
            // the optional handle in arg2.
            24 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val source = arg3 as InteractionSource
                    val interaction = arg1 as FinishInteraction
                    this.label = 1
                    if (callSuspending { source.emit(interaction) } === marker) {
                        return marker
                    }
                }
                (arg2 as DisposableHandle?)?.dispose()
                return Unit
            }
            // Domain 25 runs the marquee offset animation for the distance in arg1 and snaps the
            // offset back to 0 afterwards, on both success and failure. Label 1 resumes after the
            // first snap and label 2 after the animation. Label 3 resumes after the final snap on
            // success. Label 4 resumes after the snap that follows a failure, which is then
            // rethrown from arg1.
            25 -> {
                val node = arg2 as MarqueeNode
                val offset = node.offset
                val marker = COROUTINE_SUSPENDED
                when (this.label) {
                    0, 1, 2 -> {}
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    4 -> {
                        val pending = arg1 as Throwable
                        result.getOrThrow()
                        throw pending
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                var failure: Throwable? = null
                if (this.label == 0 || this.label == 1) {
                    val target: Float
                    val spec: AnimationSpec
                    if (this.label == 0) {
                        result.getOrThrow()
                        // A null distance ends the step at once, without touching the offset.
                        val requested = arg1 as Float? ?: return Unit
                        val iterations = node.iterations
                        val initialDelayMillis = node.initialDelayMillis
                        val velocity = node.velocity
                        // The duration is the distance divided by the speed per millisecond,
                        // rounded up. For example, 300 at a velocity that converts to 60 px gives
                        // 60 / 1000 = 0.06 per ms and 300 / 0.06 = 5000 ms. abs drops the sign of
                        // the velocity.
                        val durationMillis = ceil(requested / (abs(requireNode(node).density.toPx(velocity)) / 1000.0f)).toInt()
                        val easing = linearEasing
                        val tween = TweenSpec(durationMillis, 1200, easing)
                        // This evaluates to 1200 minus initialDelayMillis. A delay of 1200 gives
                        // 0, and a delay of 0 gives 1200.
                        val startOffset = ((-1200 + initialDelayMillis) * -1).toLong()
                        // An iteration count of Int.MAX_VALUE selects infiniteRepeatable. Any
                        // other count builds a RepeatableSpec that restarts from the beginning on
                        // each repeat.
                        spec = if (iterations == Int.MAX_VALUE) {
                            infiniteRepeatable(tween, null, startOffset, 2)
                        } else {
                            RepeatableSpec(iterations, tween, RepeatMode.Restart, startOffset)
                        }
                        // The distance and spec are saved in arg1 and arg3 because the snap to 0
                        // may suspend. The label 1 branch restores them.
                        arg1 = requested
                        arg3 = spec
                        this.label = 1
                        if (callSuspending { offset.snapTo(0.0f) } === marker) {
                            return marker
                        }
                        target = requested
                    } else {
                        spec = arg3 as AnimationSpec
                        target = arg1 as Float
                        result.getOrThrow()
                    }
                    try {
                        // Both slots are cleared before the animation because their values are now
                        // in locals. arg1 is reused later for a failure.
                        arg1 = null
                        arg3 = null
                        this.label = 2
                        if (callSuspending { AnimatedFloat.animateTo(offset, target, spec) } === marker) {
                            return marker
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    // Label 2: the animation's outcome arrives in result, and a failure there is
                    // kept for the cleanup below.
                    try {
                        result.getOrThrow()
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                if (failure == null) {
                    this.label = 3
                    if (callSuspending { offset.snapTo(0.0f) } === marker) {
                        return marker
                    }
                    return Unit
                }
                // The failure is stored in arg1 so label 4 can rethrow it after a suspended snap.
                // If the snap completes directly, the failure is rethrown here.
                arg1 = failure
                arg3 = null
                this.label = 4
                if (callSuspending { offset.snapTo(0.0f) } !== marker) {
                    throw failure
                }
                return marker
            }
            // Domain 26 marks the scrollable as scrolling while the block in arg2 runs with the
            // ScrollScope in arg3. isScrollingState is set back to false on every exit: a normal
            // return, a throw from the call, or a failure delivered at label 1.
            26 -> {
                val scrolling = (arg1 as ScrollableStateImpl).isScrollingState
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.getOrThrow()
                    } catch (t: Throwable) {
                        scrolling.value = false
                        throw t
                    }
                } else {
                    result.getOrThrow()
                    val scope = arg3 as ScrollScope
                    scrolling.value = true
                    try {
                        val block = arg2 as Function2<Any?, Any?, Any?>
                        this.label = 1
                        if (block.invoke(scope, this) === marker) {
                            return marker
                        }
                    } catch (t: Throwable) {
                        scrolling.value = false
                        throw t
                    }
                }
                scrolling.value = false
                return Unit
            }
            27 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Domain 27 wraps the block in a domain 26 SuspendBlock, with the state in
                    // arg1 and the block in arg2; create later puts the scroll scope in its arg3.
                    // It passes that SuspendBlock, the priority, scrollMutex and scrollScope to
                    // StateCollectorLambda inside coroutineScope, which waits for any children
                    // started there before returning.
                    val state = arg3 as ScrollableStateImpl
                    val scrollMutex = state.scrollMutex
                    val scrollScope = state.scrollScope
                    val priority = arg1 as MutatePriority
                    val block = SuspendBlock(26, state, arg2 as Function2<*, *, *>, null)
                    this.label = 1
                    if (callSuspending { coroutineScope(StateCollectorLambda(priority, scrollMutex, block, scrollScope, null)) } === marker) {
                        return marker
                    }
                }
                return Unit
            }
            // Domain 28 invokes the DragBlock in arg1 with a SwitchLambda built from the scope in
            // arg3 and the state in arg2, with this machine as the continuation.
            28 -> {
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = arg3 as DragScopeImpl
                    val block = arg1 as DragBlock
                    val state = arg2 as DraggableStateImpl
                    val switchLambda = SwitchLambda(scope, state, 23)
                    this.label = 1
                    if ((block as Function2<Any?, Any?, Any?>).invoke(switchLambda, this) === marker) {
                        return marker
                    }
                }
                return Unit
            }
            else -> {
                // Any unlisted domain (create builds them as 29) stores the ScrollScope in the
                // state's latestScope before invoking the block in arg2 with the state's
                // dragScope. The scope is therefore set before the block can read it.
                val marker = COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = arg3 as ScrollScope
                    val state = arg1 as DraggableStateImpl
                    state.latestScope = scope
                    val block = arg2 as Function2<Any?, Any?, Any?>
                    val dragScope = state.dragScope
                    this.label = 1
                    if (block.invoke(dragScope, this) === marker) {
                        return marker
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Copies this instance's captured values into a fresh SuspendBlock bound to completion and
     * puts obj where the domain reads it: arg3 for 1, 2, 13, 17, 21, 26, 28 and the default, arg2
     * for 3, and arg1 for 12 and 25. The other domains ignore obj. Every run gets a new instance
     * whose label starts at 0, so one captured block can be started many times.
     */
    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val block: SuspendBlock = when (domain) {
            0 -> SuspendBlock(arg3, arg1, arg2, continuation, 0)
            1 -> SuspendBlock(arg1 as q_2, arg2 as SuspendBlock, continuation).also { it.arg3 = obj }
            2 -> SuspendBlock(2, arg1, arg2, continuation).also { it.arg3 = obj }
            3 -> SuspendBlock(arg3 as CoroutineContext, arg1 as Flow<*>, continuation).also { it.arg2 = obj }
            4, 5, 6, 8, 9, 10, 11, 15, 18, 20, 23, 24, 27 -> SuspendBlock(arg3, arg1, arg2, continuation, domain)
            7 -> SuspendBlock(arg1 as Flow<*>, arg3 as Flow<*>, arg2 as FeedController, continuation)
            12 -> SuspendBlock(12, arg2, continuation).also { it.arg1 = obj }
            13, 17, 21, 26, 28 -> SuspendBlock(domain, arg1, arg2, continuation).also { it.arg3 = obj }
            14, 16 -> SuspendBlock(domain, arg1, arg2, continuation)
            // For 19 and 22, arg1 and arg3 start null, because both domains use them only for
            // values saved while suspended.
            19, 22 -> SuspendBlock(domain, arg2, continuation)
            25 -> SuspendBlock(25, arg2, continuation).also { it.arg1 = obj }
            else -> SuspendBlock(29, arg1, arg2, continuation).also { it.arg3 = obj }
        }
        return block as Continuation<Unit>
    }

    /**
     * Entry point for the two-argument function form, where the second argument is the caller's
     * continuation. The first step runs immediately with a successful Unit result. Its return
     * value, COROUTINE_SUSPENDED or the final value, goes straight back to the caller.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return (create(obj, obj2 as Continuation<*>) as SuspendBlock).invokeSuspend(Result.success(Unit))
    }
}
