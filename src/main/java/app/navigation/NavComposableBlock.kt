/*
 * Supplies the composable body for three navigation destinations, chosen by kind: the addon
 * manager, the library and the settings screen. Each branch derives navBarVisible from
 * navBarHidden. It then builds or reuses one callback object per screen action, keyed on
 * navController through the Composer's remember slots, and passes those callbacks to the screen.
 * Because the callbacks are cached, recompositions with the same controller hand the screen the
 * same instances; only a new controller replaces them.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.addons.AddonManagerScreen
import app.library.libraryScreen
import app.settings.SettingsScreen
import kotlin.jvm.functions.Function4

/**
 * kind is a constructor val, so one instance always takes the same branch and its slot layout
 * stays the same across compositions.
 */
class NavComposableBlock(
    private val navBarHidden: Boolean,
    private val navController: NavHostController,
    private val kind: Int) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Remembered values come back typed as Any?, and generic function types cannot be checked at
     * run time, hence the unchecked casts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        when (this.kind) {
            0 -> {
                val navBarVisible = !this.navBarHidden

                // Each changed-then-rememberedValue pair uses the next slots in the current group,
                // so these blocks must run in the same order on every composition. Skipping or
                // reordering one would make later reads return another block's object and break
                // the casts below.
                val changed = p3.changed(navController)
                var objRememberedValue = p3.rememberedValue()
                // Composer.Empty marks a slot not yet filled, so on the first composition the
                // action is always created; after that it is rebuilt only when changed reports a
                // different navController.
                if (changed || objRememberedValue === Composer.Empty) {
                    objRememberedValue = SettingsNavAction(navController, 21)
                    p3.updateRememberedValue(objRememberedValue)
                }

                val changed2 = p3.changed(navController)
                var objRememberedValue2 = p3.rememberedValue()
                if (changed2 || objRememberedValue2 === Composer.Empty) {
                    objRememberedValue2 = SettingsNavAction(navController, 22)
                    p3.updateRememberedValue(objRememberedValue2)
                }

                val changed3 = p3.changed(navController)
                var objRememberedValue3 = p3.rememberedValue()
                if (changed3 || objRememberedValue3 === Composer.Empty) {
                    objRememberedValue3 = SettingsNavAction(navController, 23)
                    p3.updateRememberedValue(objRememberedValue3)
                }

                val changed4 = p3.changed(navController)
                var objRememberedValue4 = p3.rememberedValue()
                if (changed4 || objRememberedValue4 === Composer.Empty) {
                    objRememberedValue4 = SettingsNavAction(navController, 24)
                    p3.updateRememberedValue(objRememberedValue4)
                }

                // The four remembered actions, with kinds 21 to 24, are passed in slot order; the
                // unchecked casts hold because each slot only ever stores the object built just
                // above it.
                AddonManagerScreen(
                    null,
                    navBarVisible,
                    objRememberedValue as Function0<Unit>,
                    objRememberedValue2 as Function0<Unit>,
                    objRememberedValue3 as Function0<Unit>,
                    objRememberedValue4 as Function0<Unit>,
                    p3,
                    0,
                )
            }

            2 -> {
                val navBarVisible = !this.navBarHidden

                val changed = p3.changed(navController)
                var objRememberedValue4 = p3.rememberedValue()
                if (changed || objRememberedValue4 === Composer.Empty) {
                    // The library receives a three-argument handler and a one-argument handler;
                    // NavActionHandler kind 1 turns a LaunchInfo into the cloud play route.
                    objRememberedValue4 = ItemActionHandler(navController, 1)
                    p3.updateRememberedValue(objRememberedValue4)
                }

                val changed2 = p3.changed(navController)
                var objRememberedValue5 = p3.rememberedValue()
                if (changed2 || objRememberedValue5 === Composer.Empty) {
                    objRememberedValue5 = NavActionHandler(navController, 1)
                    p3.updateRememberedValue(objRememberedValue5)
                }

                libraryScreen(
                    null,
                    navBarVisible,
                    objRememberedValue4 as Function3<Any?, Any?, Any?, Unit>,
                    objRememberedValue5 as Function1<Any?, Unit>,
                    p3,
                    0,
                )
            }

            // Kind 1 (browse) is in NavComposableBlock.2.kt until its screen is
            // in the build.
            else -> {
                // Seven actions are remembered here, five SettingsNavAction and two
                // ScreenNavAction, each with its own kind number.
                val navBarVisible = !this.navBarHidden

                val changed = p3.changed(navController)
                var objRememberedValue = p3.rememberedValue()
                if (changed || objRememberedValue === Composer.Empty) {
                    objRememberedValue = SettingsNavAction(navController, 4)
                    p3.updateRememberedValue(objRememberedValue)
                }

                val changed2 = p3.changed(navController)
                var objRememberedValue2 = p3.rememberedValue()
                if (changed2 || objRememberedValue2 === Composer.Empty) {
                    objRememberedValue2 = SettingsNavAction(navController, 10)
                    p3.updateRememberedValue(objRememberedValue2)
                }

                val changed3 = p3.changed(navController)
                var objRememberedValue3 = p3.rememberedValue()
                if (changed3 || objRememberedValue3 === Composer.Empty) {
                    objRememberedValue3 = SettingsNavAction(navController, 16)
                    p3.updateRememberedValue(objRememberedValue3)
                }

                val changed4 = p3.changed(navController)
                var objRememberedValue4 = p3.rememberedValue()
                if (changed4 || objRememberedValue4 === Composer.Empty) {
                    objRememberedValue4 = SettingsNavAction(navController, 20)
                    p3.updateRememberedValue(objRememberedValue4)
                }

                val changed5 = p3.changed(navController)
                var objRememberedValue5 = p3.rememberedValue()
                if (changed5 || objRememberedValue5 === Composer.Empty) {
                    objRememberedValue5 = SettingsNavAction(navController, 28)
                    p3.updateRememberedValue(objRememberedValue5)
                }

                val changed6 = p3.changed(navController)
                var objRememberedValue6 = p3.rememberedValue()
                if (changed6 || objRememberedValue6 === Composer.Empty) {
                    objRememberedValue6 = ScreenNavAction(navController, 6)
                    p3.updateRememberedValue(objRememberedValue6)
                }

                val changed7 = p3.changed(navController)
                var objRememberedValue7 = p3.rememberedValue()
                if (changed7 || objRememberedValue7 === Composer.Empty) {
                    objRememberedValue7 = ScreenNavAction(navController, 11)
                    p3.updateRememberedValue(objRememberedValue7)
                }

                // The seven callbacks go in the same order as their remember blocks, so kinds 4,
                // 10, 16, 20, 28, 6 and 11 map to successive screen parameters; reordering only
                // one side changes which action each parameter gets.
                SettingsScreen(
                    navBarVisible,
                    objRememberedValue as Function0<Unit>,
                    objRememberedValue2 as Function0<Unit>,
                    objRememberedValue3 as Function0<Unit>,
                    objRememberedValue4 as Function0<Unit>,
                    objRememberedValue5 as Function0<Unit>,
                    objRememberedValue6 as Function0<Unit>,
                    objRememberedValue7 as Function0<Unit>,
                    null,
                    null,
                    p3,
                    0,
                )
            }
        }
    }
}
