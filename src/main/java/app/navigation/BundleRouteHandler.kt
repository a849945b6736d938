/*
 * Chooses where to go after a playback route ends, using the callback arguments together with the
 * string arguments stored on the current back-stack entry. If the season or episode differs from
 * the stored one, autoPlay decides the route: the series detail screen or the fallback when true,
 * a rebuilt detailed-media route when false. Otherwise the showDetail flag, the previous-route
 * helper and the stored return flags are tried in that order, and navigator.q() is the fallback.
 */
package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.AppUiUtils

class BundleRouteHandler(@JvmField val argsSource: NavBackStackEntry, @JvmField val navigator: NavController) : Function5<String?, Int?, Int?, Boolean, Boolean, Unit> {
    override fun invoke(videoId: String?, season: Int?, episode: Int?, autoPlay: Boolean, showDetail: Boolean) {
        val bundle = argsSource.c()
        // Season and episode are stored as strings, so a missing or non-numeric value becomes null
        // rather than failing.
        val argSeason = bundle?.getString("season")?.toIntOrNull()
        val argEpisode = bundle?.getString("episode")?.toIntOrNull()
        // A change needs at least one non-null argument that differs from the stored value; with
        // stored season 2 and episode 5, a call with (null, 6) is a change, while (2, 5) or (null,
        // null) is not.
        val hasEpisodeSelectionChanged = (season != null || episode != null) &&
            ((season ?: argSeason) != argSeason || (episode ?: argEpisode) != argEpisode)
        // toBooleanStrictOrNull accepts only the exact text "true" or "false", so "TRUE", a blank
        // value or a missing key all count as false.
        val argReturnToDetail = bundle?.getString("returnToDetailOnBack")?.toBooleanStrictOrNull() == true
        val argReturnToHome = bundle?.getString("returnToHomeOnBack")?.toBooleanStrictOrNull() == true
        val contentType = bundle?.getString("contentType").orEmpty()
        val contentId = bundle?.getString("contentId").orEmpty()
        val resolvedSeason = season ?: argSeason
        val resolvedEpisode = episode ?: argEpisode

        // Branches are checked top to bottom and only the first match runs, so reordering them
        // changes which screen wins.
        when {
            hasEpisodeSelectionChanged && autoPlay -> {
                if (argReturnToDetail && contentType.equals("series", ignoreCase = true) && contentId.isNotBlank()) {
                    AppUiUtils.navigateToDetail(navigator, resolvedSeason, resolvedEpisode, contentId, contentType, argReturnToHome, bundle)
                } else {
                    navigator.q()
                }
            }

            hasEpisodeSelectionChanged && !autoPlay -> {
                // The callback's videoId takes precedence over the stored one.
                val navVideoId = videoId ?: bundle?.getString("videoId").orEmpty()
                // A detailed-media route cannot be built without both an id and a content type, so
                // the fallback runs instead.
                if (navVideoId.isBlank() || contentType.isBlank()) {
                    navigator.q()
                    return
                }
                // Stored display fields are passed through as they are, and a blank contentId is
                // passed as null.
                navigator.o(DetailedMediaItemFactory.create(
                    videoId = navVideoId,
                    contentType = contentType,
                    title = bundle?.getString("title").orEmpty(),
                    poster = bundle?.getString("poster"),
                    backdrop = bundle?.getString("backdrop"),
                    logo = bundle?.getString("logo"),
                    season = resolvedSeason,
                    episode = resolvedEpisode,
                    year = bundle?.getString("year"),
                    contentId = contentId.ifBlank { null },
                    contentName = bundle?.getString("contentName"),
                    returnToDetailOnBack = argReturnToDetail,
                    returnToHomeOnBack = argReturnToHome,
                ), NavRouteBuilder(4))
            }

            showDetail && contentId.isNotBlank() -> AppUiUtils.navigateToDetail(navigator, resolvedSeason, resolvedEpisode, contentId, contentType, argReturnToHome, bundle)
            // When the helper returns true the handler stops here, so the return-to-detail flag is
            // not consulted.
            AppUiUtils.returnToPreviousRoute(argsSource, navigator) -> return
            argReturnToDetail && contentType.equals("series", ignoreCase = true) && contentId.isNotBlank() -> {
                AppUiUtils.navigateToDetail(navigator, resolvedSeason, resolvedEpisode, contentId, contentType, argReturnToHome, bundle)
            }
            else -> navigator.q()
        }
    }
}
