package state

import androidx.compose.runtime.Composer

/** Updater.set and reconcile (app.state.ComposerKt, e1.j_2) under the names the add-on screen's rows (app.ui4.AddonScreenBlock) call. */
object Updater {
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = app.state.ComposerKt.set(composer, value, block)

    @JvmStatic
    fun <T> applyNodeOperation(composer: Composer, block: T.() -> Unit) = e1.j_2.A(composer, block)
}

/** Compose's updateChangedFlags (app.state.ComposerKt's bridge) under the name restart lambdas in compiled form call it (app.ui.detail2.DetailScreenContent). */
object RecomposeScopeImplKt {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = app.state.ComposerKt.updateChangedFlags(flags)
}
