package app.navigation

import androidx.navigation.NavController
import iptv.VerifiedPortal
import java.net.URLEncoder
import kotlin.jvm.functions.Function1

class NavActionHandler(
    // Only navigates, so any NavController does (ComposableRoutes holds the plain type).
    val navController: NavController,
    private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(
        p1: Any?
    ) {
        // The kind decides both the destination and the type p1 is cast to. A mismatched argument
        // throws ClassCastException.
        when (this.kind) {
            0 -> {
                val seriesId = p1 as String

                val encode = URLEncoder.encode(seriesId, "UTF-8")
                val encodedId = encode.replace("+", "%20")

                // The backdrop query value is always empty on this route.
                val route = "manga_detail/" + encodedId + "?heroBackdropUrl="
                navController.navigate(route)
            }

            2 -> {
                val collectionId = p1 as String?

                val value = collectionId ?: ""
                // A null collectionId gives "collection_editor?collectionId=" with an empty value.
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

                // URL, username and password are required path segments. Name and expiry are
                // optional query values, left empty when null.
                val encodedUrl = MangaUrls.encodeSegment(url)
                val encodedUsername = MangaUrls.encodeSegment(username)
                val encodedPassword = MangaUrls.encodeSegment(password)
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

            7 -> {
                val animeId = p1 as String

                val route = AnimeDetailRoute.build(animeId)
                navController.navigate(route)
            }

            // Kinds 1 (a cloud file's player route), 6 (the experience mode's start) and the default (a
            // top-level route's NavOptions) are in NavActionHandler.2.kt until LaunchInfo, the cloud player
            // route and their NavOptions blocks are in the build.
        }
    }
}