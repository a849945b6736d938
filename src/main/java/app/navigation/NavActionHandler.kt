/*
 * Turns one navigation event into a NavController call. The kind fixed at construction selects a
 * branch, which casts the single argument to that branch's type and builds a route from it. Kinds
 * 3, 5 and 7 share the anime detail route. The final branch instead receives a NavOptionsBuilder
 * and configures it without navigating.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.cloud.progress.LaunchInfo
import app.settings.PopUpToBlock
import com.teltavan.tv.domain.model.ExperienceMode
import iptv.VerifiedPortal
import java.net.URLEncoder
import kotlin.jvm.functions.Function1

class NavActionHandler(
    // Only navigates, so any NavController does (ComposableRoutes holds the plain type).
    val navController: NavController,
    private val kind: Int) : Function1<Any?, Unit> {

    /**
     * A value of the wrong type makes the cast throw, and so does null in every branch except kind
     * 2, whose id may be null.
     */
    override fun invoke(
        p1: Any?
    ) {
        when (this.kind) {
            0 -> {
                val seriesId = p1 as String

                val encode = URLEncoder.encode(seriesId, "UTF-8")
                // URLEncoder writes spaces as "+", so they are swapped for "%20"; a literal "+"
                // was already encoded as "%2B" and is left alone.
                val encodedId = encode.replace("+", "%20")

                val route = "manga_detail/" + encodedId + "?heroBackdropUrl="
                navController.navigate(route)
            }

            1 -> {
                val launchInfo = p1 as LaunchInfo

                val displayName = launchInfo.displayName
                val file = launchInfo.file
                val folder = launchInfo.folder

                // Without a display name, the folder name becomes every title-like argument of the
                // play route.
                val title = displayName ?: folder.name

                // The route receives fileIndex plus one, so a fileIndex of 0 is sent as 1, and the
                // file and folder ids are joined with a colon.
                val buildPlayUrl = AudioTrackOption.buildPlayUrl(
                    channelPatchUrl = launchInfo.streamUrl,
                    videoTitle = title,
                    filename = title,
                    sourceUrl = file.link,
                    streamType = "cloud",
                    type = 1,
                    currentIndex = launchInfo.fileIndex + 1,
                    positionMpvMs = title,
                    streamTitle = title,
                    streamReportPath = file.name,
                    cookieHeader = file.link,
                    playbackHints = launchInfo.playbackHints,
                    authHeader = file.id() + ":" + folder.id(),
                    nextMediaId = launchInfo.nextMediaId
                )

                navController.navigate(buildPlayUrl)
            }

            2 -> {
                val collectionId = p1 as String?

                val value = collectionId ?: ""
                // A null id yields "collection_editor?collectionId=" with an empty value.
                val route = "collection_editor?collectionId=" + value
                navController.navigate(route)
            }

            3 -> {
                val animeId = p1 as String

                val route = AnimeDetailRoute.build(animeId)
                navController.navigate(route)
            }

            4 -> {
                val verifiedPortal = p1 as VerifiedPortal

                val portal = verifiedPortal.portal
                val url = portal.url
                val username = portal.username
                val password = portal.password
                val name = verifiedPortal.name
                val expiry = verifiedPortal.expiry

                val encodedUrl = MangaUrls.encodeSegment(url)
                val encodedUsername = MangaUrls.encodeSegment(username)
                val encodedPassword = MangaUrls.encodeSegment(password)
                // Name and expiry are optional and leave empty query values when null, while url,
                // username and password always form the three path segments.
                val value2 = name?.let(MangaUrls::encodeSegment) ?: ""
                val value3 = expiry?.let(MangaUrls::encodeSegment) ?: ""

                val route = "iptv_portal_browser/" + encodedUrl + "/" + encodedUsername + "/" + encodedPassword +
                    "?portalName=" + value2 + "&portalExpiry=" + value3
                navController.navigate(route)
            }

            5 -> {
                val animeId = p1 as String

                val route = AnimeDetailRoute.build(animeId)
                navController.navigate(route)
            }

            6 -> {
                val experienceMode = p1 as ExperienceMode

                // Only ESSENTIAL leads to "home"; every other mode goes to "layout_selection".
                val str = if (experienceMode === ExperienceMode.ESSENTIAL) "home" else "layout_selection"

                navController.navigate(str, NavOptionsBlock(20))
            }

            7 -> {
                val animeId = p1 as String

                val route = AnimeDetailRoute.build(animeId)
                navController.navigate(route)
            }

            else -> {
                val navOptionsBuilder = p1 as NavOptionsBuilder

                // Pops back to the graph's start destination; launchSingleTop avoids a second copy
                // of the target on top of the stack, and restoreState asks for any state saved for
                // it to be restored.
                navOptionsBuilder.popUpTo(navController.graph.startDestinationId, PopUpToBlock(27))

                navOptionsBuilder.launchSingleTop = true
                navOptionsBuilder.restoreState = true
            }
        }
    }
}
