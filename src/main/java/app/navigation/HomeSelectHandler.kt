package app.navigation

import androidx.navigation.NavController

/**
 * Home's two-argument card callback, given a collection row's folder card (collection id, folder id): kind 0 opens
 * the folder's page, the route TaggedFunction2 kind 0 builds (that file is out of the build).
 */
class HomeSelectHandler(@JvmField val navController: NavController, @JvmField val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(collectionId: Any?, folderId: Any?) {
        // Uri.encode writes a space as "%20", as a path segment needs.
        val route = "folder_detail/" + android.net.Uri.encode(collectionId as String) + "/" + android.net.Uri.encode(folderId as String)
        nav.NavigationHelper.navigateTo(navController, route, null, 6)
    }
}
