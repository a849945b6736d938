package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.settings.SettingsAdaptive
import app.settings.SettingsCompact
import app.settings.SettingsScreen

/**
 * The rest of [ComposableRouteContent.invoke]: the destinations whose screens are not in the build
 * yet. Each branch moves back into its when (caseIndex) as its screen comes in.
 */
internal fun ComposableRouteContent.pendingContent(
    scope: AnimatedContentScope,
    it: NavBackStackEntry,
    composer: Composer,
    changed: Int,
) {
        when (caseIndex) {
            8 -> {
                val itemChanged = composer.changedInstance(item)
                var onEvent = composer.rememberedValue()
                if (itemChanged || onEvent === Composer.Empty) {
                    onEvent = SettingsNavAction(item, 8)
                    composer.updateRememberedValue(onEvent)
                }
                SettingsScreen(null, null, null, onEvent as SettingsNavAction, composer, 0)
            }

            9 -> {
                val itemChanged = composer.changedInstance(item)
                var onBack = composer.rememberedValue()
                if (itemChanged || onBack === Composer.Empty) {
                    onBack = SettingsNavAction(item, 19)
                    composer.updateRememberedValue(onBack)
                }
                SettingsAdaptive(null, onBack as SettingsNavAction, composer, 0)
            }

            else -> {
                // Any index outside 0..9, negatives included, shows the compact settings screen.
                val itemChanged = composer.changedInstance(item)
                var onBack = composer.rememberedValue()
                if (itemChanged || onBack === Composer.Empty) {
                    onBack = ScreenNavAction(item, 0)
                    composer.updateRememberedValue(onBack)
                }
                SettingsCompact(null, onBack as ScreenNavAction, composer, 0)
            }
        }
}
