package app.navigation

import androidx.navigation.NavController

/**
 * A route's (id, type, add-on base URL) callback: the title's page (kind 3 from discover, kind 2 from a collection folder, kind 0
 * from an entity's browse page); the add-on base URL may be null, and the page then asks every add-on.
 */
class MediaRouteHandler(@JvmField val navController: NavController, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(id: Any?, type: Any?, addonBaseUrl: Any?) {
        navController.navigate(DetailRoute.buildDetailUrl(id as String, type as String, addonBaseUrl as String?))
    }
}
