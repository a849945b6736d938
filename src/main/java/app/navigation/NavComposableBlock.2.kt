package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.browse.BrowseScreen
import app.library.libraryScreen

/**
 * The rest of [NavComposableBlock.invoke]: the browse and library kinds, whose screens
 * are not in the build yet. Each branch moves back into its when (kind) as its screen comes in.
 */
@Suppress("UNCHECKED_CAST")
internal fun NavComposableBlock.pendingContent(navBarHidden: Boolean, navController: NavHostController, kind: Int, p3: Composer) {
        when (kind) {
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
