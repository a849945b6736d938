/*
 * Renders one navigation destination chosen by an index: invoke switches on caseIndex, builds that
 * screen's callbacks around the NavController, and passes them with the Composer into the screen
 * composable. Each callback is stored in the composer's slot table and reused across
 * recompositions. It is rebuilt only when the controller instance changes or the slot is still
 * empty. Slots are read in call order, so each branch must read and write them in the same
 * sequence on every composition. One branch also reads string arguments from the back-stack entry
 * and keys its callback on them as well.
 */
package app.navigation

import android.os.BaseBundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.anime.ui.renderDetailScreen
import app.anime.ui.renderRow
import app.anime.ui.renderStreamPicker
import app.audiobook.ui.BookDetailScreen
import app.audiobook.ui.HomeScreen
import app.music.ui.MusicDetailScreen
import app.music.ui.MusicHomeScreen
import app.profile.lock.LockMode
import app.profile.lock.ProfileLock
import app.settings.SettingsAdaptive
import app.settings.SettingsCompact
import app.settings.SettingsScreen

/**
 * Content of a navigation destination; [caseIndex] selects the screen. Callbacks are
 * cached in the composer and rebuilt only when their keys change.
 */
class ComposableRouteContent(
    @JvmField val item: NavController,
    @JvmField val caseIndex: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Called for each composition of the destination. scope is unused here, and the entry supplies
     * arguments only to the stream picker branch. changed is not forwarded; each screen call
     * passes its own flag value.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Indices 0 through 9 map to fixed screens; any other value, such as 10 or -1, falls to
        // the compact settings screen in the else branch.
        when (caseIndex) {
            0 -> {
                // changedInstance compares item by identity with the value recorded at this
                // position in the previous composition and records the new one, so a new
                // NavController forces the callback to be rebuilt.
                val itemChanged = composer.changedInstance(item)
                var navAction = composer.rememberedValue()
                // rememberedValue returns Composer.Empty on first composition, so the callback is
                // created then and after any controller change; otherwise the existing instance is
                // reused, which keeps the lambda stable for the screen.
                if (itemChanged || navAction === Composer.Empty) {
                    navAction = SettingsNavAction(item, 1)
                    composer.updateRememberedValue(navAction)
                }
                // The cast relies on this slot holding the action stored above, in this or an
                // earlier composition.
                MusicHomeScreen(navAction as () -> Unit, null, composer, 0)
            }

            1 -> {
                val itemChanged = composer.changedInstance(item)
                var onBack = composer.rememberedValue()
                if (itemChanged || onBack === Composer.Empty) {
                    onBack = ScreenNavAction(item, 16)
                    composer.updateRememberedValue(onBack)
                }
                MusicDetailScreen(onBack as () -> Unit, null, composer, 0)
            }

            2 -> {
                val itemChanged = composer.changedInstance(item)
                var onBack = composer.rememberedValue()
                if (itemChanged || onBack === Composer.Empty) {
                    onBack = ScreenNavAction(item, 15)
                    composer.updateRememberedValue(onBack)
                }
                HomeScreen(onBack as () -> Unit, null, composer, 0)
            }

            3 -> {
                val itemChanged = composer.changedInstance(item)
                var navAction = composer.rememberedValue()
                if (itemChanged || navAction === Composer.Empty) {
                    navAction = SettingsNavAction(item, 14)
                    composer.updateRememberedValue(navAction)
                }
                BookDetailScreen(navAction as () -> Unit, null, composer, 0)
            }

            4 -> {
                val itemChanged = composer.changedInstance(item)
                var onStream = composer.rememberedValue()
                if (itemChanged || onStream === Composer.Empty) {
                    onStream = NavActionHandler(item, 3)
                    composer.updateRememberedValue(onStream)
                }
                renderRow(null, onStream as NavActionHandler, composer, 0)
            }

            5 -> {
                // The three remembered callbacks each take their own key check and value slot.
                // Reordering them or skipping one conditionally would make later reads return
                // another callback and fail the casts below.
                val backKeyChanged = composer.changedInstance(item)
                var onBack = composer.rememberedValue()
                if (backKeyChanged || onBack === Composer.Empty) {
                    onBack = ScreenNavAction(item, 13)
                    composer.updateRememberedValue(onBack)
                }
                val playKeyChanged = composer.changedInstance(item)
                var onPlay = composer.rememberedValue()
                if (playKeyChanged || onPlay === Composer.Empty) {
                    onPlay = NavActionHandler(item, 7)
                    composer.updateRememberedValue(onPlay)
                }
                val callbackKeyChanged = composer.changedInstance(item)
                var detailCallback = composer.rememberedValue()
                if (callbackKeyChanged || detailCallback === Composer.Empty) {
                    // Unlike the other callbacks, this one is built from the controller alone,
                    // with no selector number.
                    detailCallback = AnimeTitleHandler(item)
                    composer.updateRememberedValue(detailCallback)
                }
                renderDetailScreen(
                    null,
                    onBack as ScreenNavAction,
                    onPlay as NavActionHandler,
                    detailCallback as AnimeTitleHandler,
                    composer,
                    0,
                )
            }

            6 -> {
                // arguments may be null when the entry carries no bundle; every read below then
                // falls back to its default.
                val bundle: BaseBundle? = it.arguments
                // A missing title or id becomes an empty string, while poster, backdrop and
                // episode title stay null.
                val animeTitle: String = bundle?.getString("title") ?: ""

                val poster: String? = bundle?.getString("poster")

                val backdrop: String? = bundle?.getString("backdrop")

                // Parsed from a string argument: "3" gives 3, while a missing, empty or
                // non-numeric value such as "x" gives 1.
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
                // The stream callback captures the controller and all six argument values, so it
                // is rebuilt whenever any of them changes; a reused instance would otherwise keep
                // the earlier episode's values.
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

            7 -> {
                // Remembered with no key, so the lambda is made once for this slot and kept while
                // the slot lives; it always returns false.
                var manager = composer.rememberedValue()
                if (manager === Composer.Empty) {
                    // app.di.SingletonFactory(0), whose kind 0 returns false, is out of the build.
                    manager = { false }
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
                    manager as () -> Any?,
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
                // Only the event callback is supplied; the three leading parameters are passed as
                // null.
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
                // Same caching pattern as the other branches, with the controller as the only key
                // and a back action passed to the compact layout.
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
}
