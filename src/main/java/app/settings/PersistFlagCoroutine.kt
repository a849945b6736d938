/*
 * Writes the enabled flag as a boolean to the view model's settings store, through the store's
 * DataStore and AppHelpers.executeTask.
 */
package app.settings

import app.home.AppHelpers
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.SetBooleanLambda

class PersistFlagCoroutine(
    val viewModel: AuthState2,
    val enabled: Boolean,
) {
    suspend fun run() {
        AppHelpers.executeTask(BellebexSettingsStore.dataStoreOf(viewModel.settingsStore), SetBooleanLambda(viewModel.settingsStore, enabled, null, 0))
    }
}
