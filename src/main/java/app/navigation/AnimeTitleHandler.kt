/*
 * Adapts an eight-argument callback into a navigation to the anime stream route by casting each
 * argument in order and passing it to AnimeStreamRoute.buildStreamUrl.
 */
package app.navigation

import androidx.navigation.NavController
import nav.NavigationHelper

class AnimeTitleHandler(@JvmField val target: NavController) : Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any> {
    override fun invoke(item1: Any?, item2: Any?, item3: Any?, item4: Any?, item5: Any?, item6: Any?, item7: Any?, item8: Any?): Any {
        // Only arguments 4 to 6 may be null; a null anywhere else fails its cast.
        val episode = item2 as Int
        val providerName = item4 as String?
        NavigationHelper.navigateTo(target, AnimeStreamRoute.buildStreamUrl(item1 as String, episode, item3 as String, providerName, item5 as String?, item6 as String?, item7 as Int, item8 as Boolean), null, 6)
        return Unit
    }
}
