package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.addons.AddonManagerScreen
import app.browse.BrowseScreen
import app.library.libraryScreen

/**
 * The rest of [NavComposableBlock.invoke]: the add-on manager, browse and library kinds, whose screens
 * are not in the build yet. Each branch moves back into its when (kind) as its screen comes in.
 */
@Suppress("UNCHECKED_CAST")
internal fun NavComposableBlock.pendingContent(navBarHidden: Boolean, navController: NavHostController, kind: Int, p3: Composer) {
        when (kind) {
            0 -> {
                // The screen takes visibility, the inverse of navBarHidden.
                val navBarVisible = !this.navBarHidden

                // Each remember block takes the next Composer slot in call order. Every
                // recomposition must run the same blocks in the same order, so blocks in a branch
                // must not be reordered, skipped or made conditional.
                val changed = p3.changed(navController)
                var objRememberedValue = p3.rememberedValue()
                // The callback is rebuilt only when navController changed or the slot is new
                // (Composer.Empty). Otherwise the cached instance is reused, so the callback stays
                // the same object across recompositions.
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

                // The four callbacks go in slot order. Swapping arguments or slots silently swaps
                // which action each button runs.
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

            1 -> {
                val navBarVisible = !this.navBarHidden

                val changed = p3.changed(navController)
                var objRememberedValue = p3.rememberedValue()
                if (changed || objRememberedValue === Composer.Empty) {
                    objRememberedValue = ItemActionHandler(navController, 10)
                    p3.updateRememberedValue(objRememberedValue)
                }

                // The cast checks only that the cached handler is a Function3. A handler of
                // another arity throws ClassCastException here.
                BrowseScreen(
                    null,
                    navBarVisible,
                    objRememberedValue as Function3<Any?, Any?, Any?, Unit>,
                    p3,
                    0,
                )
            }

            2 -> {
                val navBarVisible = !this.navBarHidden

                // Two slots in fixed order: the three-argument item handler first, then the
                // one-argument handler.
                val changed = p3.changed(navController)
                var objRememberedValue4 = p3.rememberedValue()
                if (changed || objRememberedValue4 === Composer.Empty) {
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
        }
}
