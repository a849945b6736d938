package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.settings.SettingsScreen
import kotlin.jvm.functions.Function4

/**
 * Chooses one of four destinations by kind: 0 addon manager, 1 browse, 2 library. Any other value,
 * including unknown ones, shows settings.
 */
class NavComposableBlock(
    private val navBarHidden: Boolean,
    private val navController: NavHostController,
    private val kind: Int) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Covers the casts of remembered values to generic Function types. After erasure these are
     * checked only against the raw interface, not its type arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        when (this.kind) {
            // Kinds 0 to 2 (add-on manager, browse, library) are in NavComposableBlock.2.kt until their
            // screens are in the build; the NavHost registers only the settings kind.
            else -> {
                // Settings takes seven callbacks. The first five slots hold SettingsNavAction and
                // the last two ScreenNavAction, passed in the same order.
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
