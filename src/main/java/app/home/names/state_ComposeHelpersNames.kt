package state

import androidx.compose.runtime.Composer

// Updater.set / reconcile and updateChangedFlags (app.state.ComposerKt's, e1.j_2's) under the names
// home's icon-and-text row (app.home.TextContent) calls.

object ComposeHelpers {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = app.state.ComposerKt.updateChangedFlags(flags)

    @JvmStatic
    fun <T, V> setNodeProperty(composer: Composer, value: V, block: T.(V) -> Unit) = app.state.ComposerKt.set(composer, value, block)

    @JvmStatic
    fun <T> applyNodeCallback(composer: Composer, block: T.() -> Unit) = e1.j_2.A(composer, block)
}
