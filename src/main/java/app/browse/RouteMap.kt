package app.browse

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import app.di.DrawerItem

// Out of ComponentsKt.kt (which can't compile yet): the sidebar calls it.
@Composable
fun rememberRouteMap(drawerItems: List<DrawerItem>): LinkedHashMap<String, FocusRequester> {
    // Remembered, so a route keeps the same FocusRequester across recompositions for as long as it
    // stays in drawerItems. Because this is a LinkedHashMap, surviving routes keep their first
    // insertion order and new routes are appended in drawerItems order. A repeated route gets a
    // single entry.
    val routeMap = remember { LinkedHashMap<String, FocusRequester>() }
    val routes = drawerItems.map { it.route }
    val create: () -> FocusRequester = remember { ::FocusRequester }
    // Drop entries for routes that are gone, then create entries for new routes.
    routeMap.keys.retainAll(routes.toSet())
    for (route in routes) {
        if (routeMap[route] == null) {
            routeMap[route] = create()
        }
    }
    return routeMap
}
