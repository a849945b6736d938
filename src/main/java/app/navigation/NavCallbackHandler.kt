/*
 * Sends four-argument callbacks to navigation: kinds 0 and 1 open the manga reader through
 * MangaUrls.buildReaderUrl, and any other kind opens the TMDB entity browse route. Each branch
 * casts the arguments by position, so an argument's place, not its name, decides what it means.
 */
package app.navigation

import androidx.navigation.NavController
import kotlin.jvm.functions.Function4

class NavCallbackHandler(
    // Only navigates, so any NavController does (ComposableRoutes holds the plain type).
    private val navController: NavController,
    private val kind: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ) {
        when (this.kind) {
            0 -> {
                val seriesId = p1 as String
                val chapterId = p2 as String
                val chapterIndex = p3 as Int
                val pageIndex = p4 as Int

                // The reader URL takes the two indexes first and then the series and chapter ids,
                // the reverse of the callback order.
                val route = MangaUrls.buildReaderUrl(chapterIndex, pageIndex, seriesId, chapterId)
                navController.navigate(route)
            }

            1 -> {
                val seriesId = p1 as String
                val chapterId = p2 as String
                val chapterIndex = p3 as Int
                val pageIndex = p4 as Int

                val route = MangaUrls.buildReaderUrl(chapterIndex, pageIndex, seriesId, chapterId)
                navController.navigate(route)
            }

            else -> {
                val entityKind = p1 as String
                val tmdbId = p2 as Int
                val entityName = p3 as String
                val sourceType = p4 as String

                // Arguments arrive as kind, id, name and source, so ("person", 500, "Some Name",
                // "movie") becomes "tmdb_entity_browse/person/500/Some%20Name?sourceType=movie".
                val routeStr = TmdbEntityBrowseRoute.buildTmdbEntityBrowseUrl(tmdbId, entityKind, entityName, sourceType)
                navController.navigate(routeStr)
            }
        }
    }
}
