package app.navigation2

import animation.AnimatedContentScope2
import navigation.NavBackStackEntry
import navigation.NavGraphUtils

/**
 * Keys each back stack entry by its id.
 */
val DownloadsRouteNameLookup = { entry: NavBackStackEntry -> entry.id }
val DetailsRouteNameLookup = { scope: AnimatedContentScope2<NavBackStackEntry> ->
    val destination = scope.targetState.destination as RetryContinuation
    // Walks the target destination's hierarchy; no node supplies a value, so the result is always null
    for (node in NavGraphUtils.hierarchy(destination)) {
    }
    null
}
