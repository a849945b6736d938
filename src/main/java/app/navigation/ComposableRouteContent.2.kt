package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.profile.lock.LockMode
import app.profile.lock.ProfileLock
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
            7 -> {
                // Remembered with no key, so the same manager is kept while this destination stays
                // in composition, even if the controller changes.
                var manager = composer.rememberedValue()
                if (manager === Composer.Empty) {
                    manager = SingletonFactory(0)
                    composer.updateRememberedValue(manager)
                }
                val mode = LockMode.Management
                val itemChanged = composer.changedInstance(item)
                var onBack = composer.rememberedValue()
                if (itemChanged || onBack === Composer.Empty) {
                    onBack = ScreenNavAction(item, 3)
                    composer.updateRememberedValue(onBack)
                }
                ProfileLock(
                    manager as SingletonFactory,
                    mode,
                    onBack as ScreenNavAction,
                    null,
                    composer,
                    54,
                )
            }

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
