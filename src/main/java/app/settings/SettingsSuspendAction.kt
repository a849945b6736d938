/*
 * Applies one boolean player setting, passed in as enabled, through the player settings held by a
 * SettingsRepository. Most kinds wrap the value in an update object together with a fixed integer.
 * That object goes, with the settings' data store, to StoreEdits.edit. Kinds 0 and 5 call methods
 * on the settings or the repository directly instead. run suspends until that write or call
 * returns.
 */
package app.settings

import android.os.Build
import com.teltavan.tv.data.local.BooleanSettingUpdate
import com.teltavan.tv.data.local.FlagSetterLambda
import com.teltavan.tv.data.local.PlayerSettingsStore
import app.home.StoreEdits

// Runs one of several player settings updates, selected by [kind].
class SettingsSuspendAction(
    private val host: SettingsRepository,
    private val enabled: Boolean,
    private val kind: Int,
) {
    suspend fun run() {
        // Any kind outside 0 through 8 falls to the last branch.
        when (kind) {
            0 -> host.playerSettings.updateFlag(enabled)
            1 -> {
                val settings = host.playerSettings
                // Kinds 1 and 8 use FlagSetterLambda while the other edits use
                // BooleanSettingUpdate. The integer argument differs per kind and is passed on
                // unchanged.
                StoreEdits.edit(
                    PlayerSettingsStore.dataStoreOf(settings),
                    FlagSetterLambda(settings, enabled, null, 9)
                )
            }
            2 -> {
                val settings = host.playerSettings
                // Only stored as enabled on API 26 and newer.
                val supported = enabled && Build.VERSION.SDK_INT >= 26
                StoreEdits.edit(
                    PlayerSettingsStore.dataStoreOf(settings),
                    BooleanSettingUpdate(settings, supported, null, 18)
                )
            }
            3 -> {
                val settings = host.playerSettings
                StoreEdits.edit(
                    PlayerSettingsStore.dataStoreOf(settings),
                    BooleanSettingUpdate(settings, enabled, null, 3)
                )
            }
            4 -> {
                val settings = host.playerSettings
                StoreEdits.edit(
                    PlayerSettingsStore.dataStoreOf(settings),
                    BooleanSettingUpdate(settings, enabled, null, 15)
                )
            }
            // Delegates wholly to the repository instead of editing the data store here.
            5 -> host.refreshBufferForMode(enabled)
            6 -> {
                val settings = host.playerSettings
                StoreEdits.edit(
                    PlayerSettingsStore.dataStoreOf(settings),
                    BooleanSettingUpdate(settings, enabled, null, 0)
                )
            }
            7 -> {
                val settings = host.playerSettings
                StoreEdits.edit(
                    PlayerSettingsStore.dataStoreOf(settings),
                    BooleanSettingUpdate(settings, enabled, null, 2)
                )
            }
            8 -> {
                val settings = host.playerSettings
                StoreEdits.edit(
                    PlayerSettingsStore.dataStoreOf(settings),
                    FlagSetterLambda(settings, enabled, null, 11)
                )
            }
            else -> {
                val settings = host.playerSettings
                StoreEdits.edit(
                    PlayerSettingsStore.dataStoreOf(settings),
                    BooleanSettingUpdate(settings, enabled, null, 8)
                )
            }
        }
    }
}
