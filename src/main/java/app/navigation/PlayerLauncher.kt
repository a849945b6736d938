/*
 * Acts as a two-argument callback whose behaviour is fixed by kind. For kinds 0 and 1 the
 * arguments are a stream URL and a title, which are turned into a live player route with a fixed
 * User-Agent header before navigating there. Any other kind treats the arguments as a Composer and
 * an Int and emits or skips the navigation host.
 */
package app.navigation

import app.ui.AppUiUtils
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import e1.U
import e1.X

class PlayerLauncher(@JvmField val navController: NavController, @JvmField val kind: Int) : Function2<Any?, Any?, Unit> {
    override operator fun invoke(first: Any?, second: Any?) {
        if (kind == 0) {
            // A non-String argument throws ClassCastException here.
            val streamUrl = first as String
            val title = second as String
            // The title fills both the second and third positions; apart from the URL, title,
            // header map, "live" and the final integer, every argument is null or false.
            val route = PlayerRoutes.buildRoute(
                streamUrl, title, title, null,
                mapOf("User-Agent" to "VLC/3.0.20 LibVLC/3.0.20"), null, "live", null,
                null, null, null, null, null, null, null, null, false, false, false, null, null, null,
                false, null, null, null, null, null, null, null, null, -262232,
            )
            nav.NavigationHelper.navigateTo(this.navController, route, null, 6)
        } else if (kind == 1) {
            val streamUrl = first as String
            val title = second as String
            val route = PlayerRoutes.buildRoute(
                streamUrl, title, title, null,
                mapOf("User-Agent" to "VLC/3.0.20 LibVLC/3.0.20"), null, "live", null,
                null, null, null, null, null, null, null, null, false, false, false, null, null, null,
                false, null, null, null, null, null, null, null, null, -262232,
            )
            nav.NavigationHelper.navigateTo(this.navController, route, null, 6)
        } else {
            // Composable content: draw only when the composer requires it, otherwise skip the group.
            val composer = first as Composer
            val changed = second as Int
            // Any kind other than 0 or 1 lands here. Then first must be a Composer,
            // and second must be an Int.
            val composerImpl = composer as Composer
            // U gets the low bit of changed and whether its low two bits differ from 2; for
            // example, changed 6 gives 0 and false, while changed 5 gives 1 and true.
            if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                AppUiUtils.NavigationHost(this.navController, false, composer, 0)
            } else {
                composerImpl.X()
            }
        }
    }
}
