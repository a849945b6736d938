/*
 * Builds a coroutine body that runs a ToggleFlagLambda with force and kind on the theme store's
 * own dispatcher through AppHelpers.executeTask.
 */
package app.settings

import app.home.AppHelpers
import com.teltavan.tv.data.local.ToggleFlagLambda
import kotlinx.coroutines.CoroutineScope

fun CacheSyncSuspendLambda(source: SettingsViewModel, force: Boolean, kind: Int): suspend CoroutineScope.() -> Unit = {
    val dataStore = source.themeStore
    AppHelpers.executeTask(dataStore.dispatcher, ToggleFlagLambda(dataStore, force, null, kind))
}
