/*
 * Turns a three-argument item callback into a navigation on the held NavController, with the
 * constructor's integer choosing which route is built. Most branches open the detail route from
 * the three arguments. Branches 2 and 4, and any type above 9, first take
 * CollectionViewModel.sessionTokenA and clear it, so each token travels with one navigation only.
 * The remaining branches open a catalog see-all page, a movie entity browse page or a cast detail
 * path.
 */
package app.navigation

import encoding.HashUtils
import home.CollectionViewModel
import androidx.navigation.NavController
import nav.NavigationHelper
import strings.StringConcat

class ItemActionHandler(@JvmField val target: NavController, @JvmField val type: Int) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(item: Any?, item2: Any?, item3: Any?): Any {
        when (type) {
            // Branches 0, 1, 3 and 9 are identical and accept a null third argument; branch 7
            // differs only in requiring it to be non-null.
            0 -> NavigationHelper.navigateTo(target, DetailRoute.buildDetailUrl(item as String, item2 as String, item3 as String?, null, null, false, null, false, false, 504), null, 6)
            1 -> NavigationHelper.navigateTo(target, DetailRoute.buildDetailUrl(item as String, item2 as String, item3 as String?, null, null, false, null, false, false, 504), null, 6)
            // Reading and then nulling the shared token consumes it, so a second call navigates
            // without it. This branch also requires a non-null third argument.
            2 -> { val token = CollectionViewModel.sessionTokenA; CollectionViewModel.sessionTokenA = null; NavigationHelper.navigateTo(target, DetailRoute.buildDetailUrl(item as String, item2 as String, item3 as String, null, null, false, token, false, false, 440), null, 6) }
            3 -> NavigationHelper.navigateTo(target, DetailRoute.buildDetailUrl(item as String, item2 as String, item3 as String?, null, null, false, null, false, false, 504), null, 6)
            4 -> { val token = CollectionViewModel.sessionTokenA; CollectionViewModel.sessionTokenA = null; NavigationHelper.navigateTo(target, DetailRoute.buildDetailUrl(item as String, item2 as String, item3 as String, null, null, false, token, false, false, 440), null, 6) }
            5 -> NavigationHelper.navigateTo(target, TmdbEntityBrowseRoute.buildCatalogSeeAllUrl(item as String, item2 as String, item3 as String, true), null, 6)
            // Here the second argument is the Int id and the first is a string, which reverses the
            // order used by the other branches; the media type is fixed to movie.
            6 -> NavigationHelper.navigateTo(target, TmdbEntityBrowseRoute.buildTmdbEntityBrowseUrl(item2 as Int, item as String, item3 as String, "movie"), null, 6)
            7 -> NavigationHelper.navigateTo(target, DetailRoute.buildDetailUrl(item as String, item2 as String, item3 as String, null, null, false, null, false, false, 504), null, 6)
            // The first argument must be an Int. The name goes through HashUtils.encodeComponent
            // with UTF-8 before it is joined into the path, and the third argument is appended as
            // the preferCrew query value.
            8 -> NavigationHelper.navigateTo(target, StringConcat.buildStringWithInt(item as Int, "cast_detail/", "/", HashUtils.encodeComponent(item2 as String, "UTF-8", "encode(...)", "+", "%20"), "?preferCrew=").append(item3 as Boolean).toString(), null, 6)
            9 -> NavigationHelper.navigateTo(target, DetailRoute.buildDetailUrl(item as String, item2 as String, item3 as String?, null, null, false, null, false, false, 504), null, 6)
            else -> { val token = CollectionViewModel.sessionTokenA; CollectionViewModel.sessionTokenA = null; NavigationHelper.navigateTo(target, DetailRoute.buildDetailUrl(item as String, item2 as String, item3 as String, null, null, false, token, false, false, 440), null, 6) }
        }
        // Every branch returns Unit; the navigation happens only as a side effect.
        return Unit
    }
}
