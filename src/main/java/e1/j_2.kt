@file:Suppress("UNCHECKED_CAST")

package e1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import app.state.bridge
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Runtime composables that code in compiled form calls with an explicit composer (the plain
 * runtime functions and Updater.set are called directly or through app.state.ComposerKt).
 */
object j_2 {
    /** CompositionLocalProvider with one value. */
    @JvmStatic
    fun a(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        bridge(composer) { CompositionLocalProvider(value, content = content as @androidx.compose.runtime.Composable () -> Unit) }

    /** CompositionLocalProvider with several values. */
    @JvmStatic
    fun b(values: Array<out ProvidedValue<*>>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        bridge(composer) { CompositionLocalProvider(*values, content = content as @androidx.compose.runtime.Composable () -> Unit) }

    /** Flow.collectAsState(initial, context); bit 2 of [default] leaves the context out. */
    @JvmStatic
    fun <T> c(flow: Flow<T>, initial: T, context: CoroutineContext?, composer: Composer, changed: Int, default: Int): State<T> =
        bridge(composer) { flow.collectAsState(initial, if (default and 2 != 0 || context == null) EmptyCoroutineContext else context) }

    /** StateFlow.collectAsState(). */
    @JvmStatic
    fun <T> d(flow: StateFlow<T>, composer: Composer): State<T> = bridge(composer) { flow.collectAsState() }

    /**
     * Updater.reconcile: runs [block] on the node being emitted on every pass. Layout calls it with
     * ComposeUiNode.ApplyOnDeactivatedNodeAssertion (node.NodeSetters.applyOnDeactivated).
     */
    @JvmStatic
    fun <T> A(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

    /** currentCompositeKeyHash: the caller's compound key hash (read off the composer, no group of its own). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun n(composer: Composer): Int = composer.compoundKeyHash

    /** currentCompositeKeyHashCode: the caller's key hash as a Long. */
    @JvmStatic
    fun o(composer: Composer): Long = composer.compositeKeyHashCode

    /** Updater.set (app.state.ComposerKt.set). */
    @JvmStatic
    fun <T, V> E(composer: Composer, value: V, block: T.(V) -> Unit) = app.state.ComposerKt.set(composer, value, block)

    /** mutableStateOf(value). */
    @JvmStatic
    fun <T> t(value: T) = app.state.ComposerKt.mutableStateOf(value)

    /** updateChangedFlags(flags). */
    @JvmStatic
    fun I(flags: Int) = app.state.ComposerKt.updateChangedFlags(flags)

    /** derivedStateOf(calculation). */
    @JvmStatic
    fun <T> i(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)

    /** rememberUpdatedState(value). */
    @JvmStatic
    fun <T> D(value: T, composer: Composer): State<T> = bridge(composer) { rememberUpdatedState(value) }
}
