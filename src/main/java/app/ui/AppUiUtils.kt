package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.navigation.ComposableRouteContent
import app.navigation.ComposableRoutes
import app.state.bridge
import com.teltavan.tv.ReaderRoute

/** Composables the app's code in compiled form calls here (explicit composer and $changed). */
object AppUiUtils {
    /**
     * The app's NavHost: the route table, starting at "home". Each destination's content is the
     * route class of the first commit for it (ComposableRoutes, ComposableRouteContent, the *Route
     * classes); a route is registered here once its screen is in the build. [navBarHidden] is for
     * NavComposableBlock's destinations (addon manager, browse, library, settings), which are not
     * in the build yet.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun NavigationHost(navController: NavController, navBarHidden: Boolean, composer: Composer, changed: Int) {
        // The shell's controller is rememberNavController()'s.
        val nav = navController as NavHostController
        bridge(composer) {
            NavHost(nav, startDestination = "home") {
                // The start destination.
                composable("home", content = route(ComposableRoutes(nav, 19)))
                composable("music", content = route(ComposableRouteContent(nav, 0)))
                composable("music_player", content = route(ComposableRouteContent(nav, 1)))
                composable("audiobooks", content = route(ComposableRouteContent(nav, 2)))
                composable("audiobook_player", content = route(ComposableRouteContent(nav, 3)))
                composable("iptv", content = route(ComposableRoutes(nav, 23)))
                composable("iptv_portals", content = route(ComposableRoutes(nav, 24)))
                composable(
                    "iptv_portal_browser/{portalUrl}/{portalUser}/{portalPass}?portalName={portalName}&portalExpiry={portalExpiry}",
                    content = route(ComposableRoutes(nav, 25)),
                )
                composable("manga", content = route(ComposableRoutes(nav, 27)))
                composable("manga_detail/{seriesId}?heroBackdropUrl={heroBackdropUrl}", content = route(ComposableRoutes(nav, 28)))
                composable("manga_reader/{seriesId}/{chapterId}?chapterIndex={chapterIndex}&pageIndex={pageIndex}") {
                    ReaderRoute(nav)(this, it)
                }
            }
        }
    }

    // The route classes are composable lambdas in compiled form: (scope, entry, composer, $changed).
    @Suppress("UNCHECKED_CAST")
    private fun route(content: (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit) =
        content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
}
