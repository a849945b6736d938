/*
 * Opens a details route or a catalog route from three string arguments, with caseId choosing
 * which. Case 0 takes and clears the shared NavigationState.pendingArgument. It tries an anime
 * route when the type or the id marks the item as anime and a positive number can be parsed from
 * the id, and otherwise falls back to the general details route, handing the same pending value to
 * whichever route it builds. Every other caseId builds a catalog route, passing false as its last
 * argument.
 */
package app.navigation

import androidx.navigation.NavController
import media.NavigationState

class NavigateItemFunction3(@JvmField val navigateAddonPreloaded: NavController, @JvmField val caseId: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (caseId) {

            0 -> {
                val itemId = p0 as String
                val itemType = p1 as String
                val addonBaseUrl = p2 as String
                // The pending argument is consumed by this navigation
                val pending = NavigationState.pendingArgument
                NavigationState.pendingArgument = null
                // The type check ignores case too, so type "ANIME" with id "42" also reaches the
                // parse, and that id is used as it stands.
                if (itemType.equals("anime", ignoreCase = true) || itemId.startsWith("anime_", ignoreCase = true)) {
                    // The prefix is stripped ignoring case, as startsWith matches it. So "ANIME_42"
                    // and "anime_42" both give 42.
                    val animeId = (if (itemId.startsWith("anime_", ignoreCase = true)) itemId.substring("anime_".length) else itemId).toIntOrNull()
                    // A non-numeric, zero or negative id such as "anime_x" or "anime_0" skips this
                    // branch and falls through to DetailsRoute with the unstripped itemId. The
                    // pending value has already been cleared by then and still goes to that route.
                    if (animeId != null && animeId > 0) {
                        nav.NavigationHelper.navigateTo(navigateAddonPreloaded, AnimeDetailsRoute.createRoute(animeId, pending), null, 6)
                        return Unit
                    }
                }
                nav.NavigationHelper.navigateTo(navigateAddonPreloaded, DetailsRoute.createRoute(itemId, itemType, addonBaseUrl, pendingArgument = pending), null, 6)
                return Unit
            }

            else -> {
                val catalogId = p0 as String
                val addonId = p1 as String
                val type = p2 as String
                nav.NavigationHelper.navigateTo(navigateAddonPreloaded, CatalogRoute.createRoute(catalogId, addonId, type, false), null, 6)
                return Unit
            }

        }
    }
}
