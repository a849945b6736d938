package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.browse.BrowseScreen

/**
 * The rest of [NavComposableBlock.invoke]: the browse kind, whose screen
 * is not in the build yet. Each branch moves back into its when (kind) as its screen comes in.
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

        }
}
