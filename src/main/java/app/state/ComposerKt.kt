package app.state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater

/**
 * The runtime helpers that code in compiled form calls with an explicit composer: thin bridges to
 * Compose's own (RecomposeScopeImplKt.updateChangedFlags, Updater.set, mutableStateOf).
 */
object ComposerKt {
    /** The $changed word a restart lambda hands back to its composable. */
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Writes one property of the node being emitted, as ComposeNode's update block does. */
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    /** Runs the block on the node each pass (Updater.reconcile), as Layout does with ApplyOnDeactivatedNodeAssertion. */
    @JvmStatic
    fun <T> update(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).reconcile(block)

    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
}

/** updateChangedFlags under the runtime's own file class name, as restart lambdas in compiled form call it (app.ui.detail2.CastMemberLambda). */
object RecomposeScopeImplKt {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = ComposerKt.updateChangedFlags(flags)
}
