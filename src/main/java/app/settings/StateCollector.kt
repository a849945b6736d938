/*
 * Runs one theme-store collection in a coroutine, picked by kind: primary for 0, icon for 1, font
 * for 2, and style for any other value. Each flow drops consecutive repeats, and collectLatest
 * cancels a handler still running when a newer value arrives, so only the latest value is fully
 * handled.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class StateCollector(val owner: SettingsViewModel, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> owner.themeStore.primaryFlow.distinctUntilChanged().collectLatest(ThemeValueHandler(owner, null, 1))
            1 -> owner.themeStore.iconFlow.distinctUntilChanged().collectLatest(ThemeOptionHandler(owner, null, 0))
            2 -> owner.themeStore.fontFlow.distinctUntilChanged().collectLatest(ThemeOptionHandler(owner, null, 1))
            else -> owner.themeStore.styleFlow.distinctUntilChanged().collectLatest(ThemeValueHandler(owner, null, 2))
        }
    }

}
