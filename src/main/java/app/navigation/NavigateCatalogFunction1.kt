/*
 * Packs several navigation actions into one single-argument function, with caseId choosing the
 * action. Cases 0 to 2 open a media item on the held NavController and differ only in the second
 * argument given to ItemRoutes.routeFor (6, 2 or 4). Any other caseId treats the argument as a
 * NavOptionsBuilder instead.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import media.MediaItem
import routes.ItemRoutes
import screens.ScreenLambdas

class NavigateCatalogFunction1(@JvmField val navigateAddonPreloaded: NavController, @JvmField val caseId: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (caseId) {

        0 -> {
            val route = ItemRoutes.routeFor(value as MediaItem, 6)
            nav.NavigationHelper.navigateTo(navigateAddonPreloaded, route, null, 6)
            Unit
        }

        1 -> {
            val route = ItemRoutes.routeFor(value as MediaItem, 2)
            nav.NavigationHelper.navigateTo(navigateAddonPreloaded, route, null, 6)
            Unit
        }

        2 -> {
            val route = ItemRoutes.routeFor(value as MediaItem, 4)
            nav.NavigationHelper.navigateTo(navigateAddonPreloaded, route, null, 6)
            Unit
        }

        else -> {
            // Every caseId outside 0 to 2 lands here, so the argument must be a NavOptionsBuilder
            // at that point, or the cast throws ClassCastException.
            val options = value as NavOptionsBuilder
            options.a(navigateAddonPreloaded.i().n, ScreenLambdas(25))
            options.b = true
            Unit
        }

    }
}
