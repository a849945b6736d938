package app.state

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

/* Compose's runtime types under the names that the app's code imports them by (NAMES.md). */
typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias n0_2 = androidx.compose.runtime.Composer
typealias p_2 = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias l1_2<T> = androidx.compose.runtime.MutableState<T>
typealias State<T> = androidx.compose.runtime.State<T>
typealias k3_2<T> = androidx.compose.runtime.State<T>
typealias MutableIntState = androidx.compose.runtime.MutableIntState
typealias MutableFloatState = androidx.compose.runtime.MutableFloatState
typealias t1_2 = androidx.compose.runtime.MutableIntState
typealias IntHolder = androidx.compose.runtime.MutableIntState
/** The composer as the remember steps that R8 outlined into app.retry.CodeHelpers record values on it. */
typealias SlotRecorder = androidx.compose.runtime.Composer
/** What a DisposableEffect's body returns (`onDispose { }`), as compiled effects implement it. */
typealias Disposable = androidx.compose.runtime.DisposableEffectResult

/** `IntHolder(value)`: a new int state, as mutableIntStateOf makes it. */
fun IntHolder(value: Int): IntHolder = androidx.compose.runtime.mutableIntStateOf(value)

/**
 * The frame clock of a coroutine context (`CoroutineContext.monotonicFrameClock`) under the names its callers
 * look it up by; their waits for a frame are the clock's withFrameNanos under the names below.
 */
object BackgroundScheduler {
    fun of(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
    fun from(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
    fun forContext(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
    fun clockFor(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
    fun frameClock(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}
/** The same clock as a property of the context (RetryUntilSuccess's `coroutineContext.frameClock`). */
val CoroutineContext.frameClock: MonotonicFrameClock get() = monotonicFrameClock
suspend fun <R> MonotonicFrameClock.withFrame(onFrame: (Long) -> R): R = withFrameNanos(onFrame)
suspend fun <R> MonotonicFrameClock.awaitFrame(onFrame: (Long) -> R): R = withFrameNanos(onFrame)
suspend fun <R> MonotonicFrameClock.awaitStep(onFrame: (Long) -> R): R = withFrameNanos(onFrame)
suspend fun <R> MonotonicFrameClock.dispatch(onFrame: (Long) -> R): R = withFrameNanos(onFrame)

/** The composer as app.catalog.ActionLambdas' slot contents cast it (twice, under two names). */
typealias ComposerHandle = androidx.compose.runtime.Composer
typealias ComposerState = androidx.compose.runtime.Composer

/** Updater.set and the node's per-pass block, as a node built by hand in compiled form calls them (e1.j_2.E and A). */
object NodeUpdater {
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = e1.j_2.E(composer, value, block)

    @JvmStatic
    fun <T> initialize(composer: Composer, block: T.() -> Unit) = e1.j_2.A(composer, block)
}
