/*
 * Switches the launcher icon by enabling the activity alias for the chosen option and disabling
 * the others, and publishes the result through a StateFlow. On construction it checks whether any
 * alias is explicitly enabled. If none is, it re-enables the default alias when that alias was
 * explicitly disabled. It then takes the selected option from the first alias reported enabled.
 * selectIcon marks the choice as pending and writes the component settings, in one batch on API
 * 33+ or one at a time below. It then either commits the new selection or restores the previous
 * state with a failure flag.
 */
package app.appicon

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.teltavan.tv.domain.model.AppIconOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppIconManager(
    private val context: Context,
) {
    /**
     * Every value here is enabled or disabled together in selectIcon, and getValue there throws
     * for any option missing from this map.
     */
    private val iconsByOption: Map<AppIconOption, String> = mapOf(
        AppIconOption.ORIGINAL to "com.teltavan.tv.launcher.AppIconDefault",
        AppIconOption.ARCTIC_BLUE to "com.teltavan.tv.launcher.AppIconArcticBlue",
        AppIconOption.EMERALD to "com.teltavan.tv.launcher.AppIconEmerald",
        AppIconOption.ROSE_GOLD to "com.teltavan.tv.launcher.AppIconRoseGold",
        AppIconOption.COPPER to "com.teltavan.tv.launcher.AppIconCopper",
        AppIconOption.GRAPHITE to "com.teltavan.tv.launcher.AppIconGraphite",
    )

    /**
     * Starts from the default state and is overwritten once at the end of init with the detected
     * selection.
     */
    val mutableState = MutableStateFlow(AppIconSettingsState())
    val state: StateFlow<AppIconSettingsState> = mutableState.asStateFlow()

    init {
        // If no launcher alias is enabled, re-enable the default one when it was disabled.
        val pm = context.packageManager
        // Only an explicit ENABLED counts; an alias left at COMPONENT_ENABLED_STATE_DEFAULT is
        // treated as not enabled.
        val hasEnabledAlias = iconsByOption.values.any { aliasClass ->
            pm.getComponentEnabledSetting(componentFor(aliasClass)) ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
        if (!hasEnabledAlias) {
            val defaultAlias = iconsByOption.getValue(AppIconOption.ORIGINAL)
            val current = pm.getComponentEnabledSetting(componentFor(defaultAlias))
            // An alias in the default state is left alone; only an explicit DISABLED is undone.
            if (current == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                pm.setComponentEnabledSetting(
                    componentFor(defaultAlias),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP,
                )
            }
        }

        // mapOf keeps insertion order, so if several aliases are enabled the earliest listed wins;
        // if none is enabled, ORIGINAL is reported.
        val currentOption = iconsByOption.entries.firstOrNull { (_, aliasClass) ->
            context.packageManager.getComponentEnabledSetting(componentFor(aliasClass)) ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }?.key ?: AppIconOption.ORIGINAL

        mutableState.value = AppIconSettingsState(selected = currentOption)
    }

    fun selectIcon(option: AppIconOption): Boolean {
        // A second request while one is pending, or reselecting the current option, returns false
        // with state untouched; e.g. selected=EMERALD then selectIcon(EMERALD) gives false.
        if (mutableState.value.pending != null || mutableState.value.selected == option) {
            return false
        }

        // Snapshot taken while pending is null, so a failure can return to it with only
        // changeFailed set.
        val previous = mutableState.value
        mutableState.value = previous.copy(
            pending = option,
            changeFailed = false,
        )

        val selectedAliasClass = iconsByOption.getValue(option)
        val pm = context.packageManager
        // Any exception thrown by PackageManager becomes a false result instead of propagating.
        val updated = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val settings = iconsByOption.values.map { aliasClass ->
                    PackageManager.ComponentEnabledSetting(
                        componentFor(aliasClass),
                        if (aliasClass == selectedAliasClass) {
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        } else {
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        },
                        PackageManager.DONT_KILL_APP,
                    )
                }
                pm.setComponentEnabledSettings(settings)
            } else {
                // Enabling the chosen alias before disabling the rest means there is no moment in
                // this sequence with every alias disabled.
                pm.setComponentEnabledSetting(
                    componentFor(selectedAliasClass),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP,
                )
                iconsByOption.values
                    .filter { it != selectedAliasClass }
                    .forEach { aliasClass ->
                        pm.setComponentEnabledSetting(
                            componentFor(aliasClass),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP,
                        )
                    }
            }
        }.isSuccess

        if (updated) {
            // A fresh state clears both pending and any earlier changeFailed flag.
            mutableState.value = AppIconSettingsState(selected = option)
        } else {
            // Keeps the old selected value and clears pending, because previous was captured
            // before pending was set.
            mutableState.value = previous.copy(changeFailed = true)
        }
        return updated
    }

    /**
     * Alias names are resolved inside this app's own package.
     */
    fun componentFor(aliasClass: String): ComponentName =
        ComponentName(context.packageName, aliasClass)
}
