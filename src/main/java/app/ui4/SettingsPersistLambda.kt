/*
 * Runs one suspending settings write per call, chosen by kind, which stores a boolean flag in a
 * store owned by source or applies the flag to source. Each kind casts source to a different type,
 * so a mismatched kind and source throws. Kind 1 and the default write to a datastore picked for
 * the active profile. Kind 2 writes no setting and instead hides a visible state after a pause.
 */
package app.ui4

import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.PreferenceWriter
import com.teltavan.tv.data.local.FlagUpdateLambda

import androidx.compose.runtime.MutableState
import app.profile.lock.CollectionSourceViewModel
import kotlinx.coroutines.delay
import player.PlayerViewModel
import app.settings.ApiKeyViewModel
import app.settings.ContentDiscoveryViewModel
import tasks.executeTask

class SettingsPersistLambda(
    private val kind: Int,
    private val flag: Boolean,
    private val source: Any,
    private var step: Int = 0,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val store = (source as CatalogOrderViewModel).layoutPreferenceDataStore
                executeTask(LayoutPreferenceDataStore.dataStoreOf(store), PreferenceWriter(store, flag, null, 13))
            }
            1 -> {
                val store = (source as AltToggleSetting).settingsStore
                // The active profile id is accepted as any Number and truncated to Int. A null or
                // non-numeric value makes the cast throw.
                val intValue = (store.profileManager.activeProfileId.value as Number).toInt()
                executeTask(store.dataStoreFactory.forProfile(intValue, "teltavan_http_settings"), FlagUpdateLambda(store, flag, null, 3))
            }
            2 -> {
                val shown = source as MutableState<Boolean>
                // Both conditions must hold. For example, shown=true with flag=false returns at
                // once and leaves the state visible. Otherwise step becomes 1, and the state is
                // cleared 3000 ms later unless the coroutine is cancelled during the delay.
                if (shown.value && flag) {
                    step = 1
                    delay(3000L)
                    shown.value = false
                }
            }
            3 -> {
                val preferences = (source as PlayerViewModel).devicePlayerPreferences
                executeTask(preferences.dataStore, FlagUpdateLambda(preferences, flag, null, 2))
            }
            4 -> (source as CollectionSourceViewModel).applyFlag(flag)
            5 -> (source as ContentDiscoveryViewModel).settingsStore.save(flag)
            else -> {
                val store = (source as ApiKeyViewModel).dataStore
                // This has the same profile lookup as kind 1, but it opens a different named store
                // and passes a different writer argument.
                executeTask(store.dataStoreFactory.forProfile((store.profileManager.activeProfileId.value as Number).toInt(), "animeskip_settings"), FlagUpdateLambda(store, flag, null, 1))
            }
        }
    }
}
