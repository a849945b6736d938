/*
 * Persists one boolean setting from a snapshot object. Kind selects which store on the prober to
 * use and which snapshot type to read enabled from. The matching writer lambda is then handed to
 * AppHelpers.executeTask with that store's dispatcher.
 */
package app.settings

import app.home.AppHelpers
import com.teltavan.tv.data.local.BooleanSettingUpdate
import com.teltavan.tv.data.local.FlagUpdateLambda
import com.teltavan.tv.data.local.PreferenceWriter
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import kotlinx.coroutines.CoroutineScope

private class PreferenceSaveSuspend(
    private val kind: Int,
    private val dao: Prober,
    private val settingsSnapshot: Any,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The snapshot is cast to a different type in each branch. A kind paired with the wrong
        // snapshot type throws ClassCastException before anything is written.
        when (kind) {
            0 -> {
                val layoutPreferenceDataStore = dao.layoutPreferences
                val value = (settingsSnapshot as AddonCatalogKey).enabled
                // Both layout branches use the same writer class and differ only in the trailing
                // integer, 9 here and 26 below.
                AppHelpers.executeTask(LayoutPreferenceDataStore.dispatcherOf(layoutPreferenceDataStore), PreferenceWriter(layoutPreferenceDataStore, value, 9))
            }
            1 -> {
                val layoutPreferenceDataStore = dao.layoutPreferences
                val value = (settingsSnapshot as SelectEvent).enabled
                AppHelpers.executeTask(LayoutPreferenceDataStore.dispatcherOf(layoutPreferenceDataStore), PreferenceWriter(layoutPreferenceDataStore, value, 26))
            }
            2 -> {
                val playerSettingsStore = dao.playerSettings
                val value = (settingsSnapshot as AuthSession2).enabled
                AppHelpers.executeTask(PlayerSettingsStore.dispatcherOf(playerSettingsStore), BooleanSettingUpdate(playerSettingsStore, value, 19))
            }
            3 -> {
                val devicePreferenceDataStore = dao.devicePreferences
                val value = (settingsSnapshot as ApplyEvent).enabled
                AppHelpers.executeTask(devicePreferenceDataStore.dispatcher, FlagUpdateLambda(devicePreferenceDataStore, value, 2))
            }
            else -> {
                val appSettingsStore = dao.appSettings
                val value = (settingsSnapshot as AppComponent).enabled
                AppHelpers.executeTask(appSettingsStore.dispatcher, FlagUpdateLambda(appSettingsStore, value, 4))
            }
        }
    }
}
