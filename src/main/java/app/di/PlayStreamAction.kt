/*
 * Turns a play request into navigation. The navigation goes either to an item built by
 * DetailedMediaItemFactory or to a detail route built from the ids, and both paths use
 * NavigationHelper with the same controller and trailing arguments.
 */
package app.di

import app.navigation.DetailRoute
import app.navigation.DetailedMediaItemFactory
import androidx.navigation.NavController
import nav.NavigationHelper

import kotlinx.coroutines.CoroutineScope

class PlayStreamAction(
    val imdbId: String?,
    val tmdbId: String?,
    val mediaType: String?,
    val action: String?,
    val langHint: String?,
    val langSortUri: String?,
    val navController: NavController,
    val year: String?,
    val preferredSourceUri: String?,
    val preferredKind: String?,
    val preferredIdx: Int?,
    val preferredWorker: Int?,
    val preferredSize: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // If any of the two ids or the media type is missing, the call does nothing and never
        // navigates.
        if (imdbId == null || tmdbId == null || mediaType == null) return
        // The action must equal "stream" exactly, with case counting, to count as a movie request.
        val isMovie = action == "stream"
        // The item path needs all three of these; for example, action "stream" with a null
        // langHint falls through to the detail route.
        if (isMovie && langHint != null && langSortUri != null) {
            // langSortUri is passed both positionally and as contentName. Back returns to the
            // detail page only when mediaType is "series" in any letter case, for example
            // "Series".
            NavigationHelper.navigateTo(
                navController,
                DetailedMediaItemFactory.create(
                    langHint,
                    mediaType,
                    langSortUri,
                    year,
                    preferredSourceUri,
                    preferredKind,
                    preferredIdx,
                    preferredWorker,
                    preferredSize,
                    contentId = tmdbId,
                    contentName = langSortUri,
                    // The compiled call left genres, year, runtime, manualSelection and the last two
                    // keys at their defaults (mask 419328).
                    returnToDetailOnBack = mediaType.equals("series", ignoreCase = true),
                    returnToHomeOnBack = true,
                ),
                null,
                6
            )
        } else {
            // Only tmdbId and mediaType reach the route; the remaining arguments are fixed nulls
            // and false flags.
            val route = DetailRoute.buildDetailUrl(
                tmdbId,
                mediaType,
                null,
                null,
                null,
                false,
                null,
                false,
                false
            )
            NavigationHelper.navigateTo(navController, route, null, 6)
        }
    }
}
