package app.navigation

import android.os.BaseBundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.anime.ui.renderStreamPicker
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
            6 -> {
                val bundle: BaseBundle? = it.arguments
                // When arguments are missing, the title and id become empty strings, while poster,
                // backdrop and episode title stay null.
                val animeTitle: String = bundle?.getString("title") ?: ""

                val poster: String? = bundle?.getString("poster")

                val backdrop: String? = bundle?.getString("backdrop")

                // A missing or non-numeric episode number falls back to 1: "12" gives 12, while
                // "abc" or an absent value gives 1.
                val episodeNum: Int = bundle?.getString("episodeNumber")?.toIntOrNull() ?: 1

                val episodeTitle: String? = bundle?.getString("episodeTitle")
                val animeId: String = bundle?.getString("animeId") ?: ""
                val itemChanged = composer.changedInstance(item)
                var onBack = composer.rememberedValue()
                if (itemChanged || onBack === Composer.Empty) {
                    onBack = ScreenNavAction(item, 14)
                    composer.updateRememberedValue(onBack)
                }
                // Non-short-circuit so every key is checked against the composer.
                val keysChanged = composer.changedInstance(item) or composer.changed(animeId) or
                    composer.changed(animeTitle) or composer.changed(poster) or
                    composer.changed(backdrop) or composer.changed(episodeNum) or
                    composer.changed(episodeTitle)
                // The callback captures every argument value, so any change among them rebuilds
                // it. Otherwise it would keep the values of an earlier back-stack entry.
                var onStream = composer.rememberedValue()
                if (keysChanged || onStream === Composer.Empty) {
                    val callback = StreamPickerCallback(
                        item,
                        animeId,
                        animeTitle,
                        poster,
                        backdrop,
                        episodeNum,
                        episodeTitle,
                    )
                    composer.updateRememberedValue(callback)
                    onStream = callback
                }
                renderStreamPicker(
                    null,
                    onBack as ScreenNavAction,
                    onStream as StreamPickerCallback,
                    composer,
                    0,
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
