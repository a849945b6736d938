package app.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.playback.StreamListKt
import app.playback.StreamPlaybackInfo
import iptv.IptvPortal
import iptv.IptvScreensKt
import iptv.IptvViewModel
import iptv.VerifiedPortal
import java.net.URLDecoder
import manga.CompanyListHelper

/**
 * A null Bundle, a missing key and a null value all give "". Callers never see null, but they also
 * cannot tell an empty value from an absent one.
 */
private fun Bundle?.stringOrEmpty(key: String): String = this?.getString(key).orEmpty()

/** A "true"/"false" route argument; missing reads false. */
private fun Bundle?.flag(key: String): Boolean = stringOrEmpty(key) == "true"

/**
 * Content of one composable destination of the navigation graph; [routeIndex] selects which one.
 */
@Suppress("UNCHECKED_CAST")
class ComposableRoutes(
    @JvmField val navController: androidx.navigation.NavController,
    @JvmField val routeIndex: Int,
) : (AnimatedContentScope, androidx.navigation.NavBackStackEntry, androidx.compose.runtime.Composer, Int) -> Unit {

    // IptvViewModel is resolved against the "iptv" back stack entry whenever there is one.
    // portalScreen does the same, so both routes pass the same owner. runCatching turns any
    // exception from the lookup into null, and only then does the current owner take over.
    private fun iptvScreen(scope: AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        val entryChanged = composerImpl.changed(entry)
        var iptvSlot = composerImpl.rememberedValue()
        val empty = app.state.ComposerCompanion.Empty
        // The lookup runs again only when changed(entry) is true or the slot still holds app.state.ComposerCompanion.Empty.
        // Otherwise the stored result is reused, and that includes a stored null.
        if (entryChanged || iptvSlot === empty) {
            iptvSlot = runCatching { navController.getBackStackEntry("iptv") }.getOrNull()
            composerImpl.updateRememberedValue(iptvSlot)
        }
        val iptvEntry = iptvSlot as androidx.navigation.NavBackStackEntry?
        val iptvViewModel: IptvViewModel
        if (iptvEntry != null) {
            // Each branch opens with one d0 and two e0 calls and ends with three p(false) calls.
            // Keep those counts equal when adding work to either branch.
            composerImpl.startReplaceGroup(-1010470658)
            // Hilt's view model for the "iptv" entry (hiltViewModel inlined its two groups here).
            iptvViewModel = app.state.bridge(composer) { hiltViewModel<IptvViewModel>(iptvEntry) }
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-1010407511)
            // With no "iptv" result there is no further fallback: the current owner's
            // (LocalViewModelStoreOwner; hiltViewModel inlined here), and none throws
            // IllegalStateException out of this function.
            iptvViewModel = app.state.bridge(composer) { hiltViewModel<IptvViewModel>() }
            composerImpl.endReplaceGroup()
        }
        // Each callback below is rebuilt only when h(navController) is true or its slot still
        // holds app.state.ComposerCompanion.Empty. Otherwise the same instance is passed on every call.
        val navChanged = composerImpl.changedInstance(navController)
        var actionSlot = composerImpl.rememberedValue()
        if (navChanged || actionSlot === empty) {
            actionSlot = SettingsNavAction(navController, 29)
            composerImpl.updateRememberedValue(actionSlot)
        }
        val action = actionSlot as () -> Unit
        val navChanged1 = composerImpl.changedInstance(navController)
        var handlerSlot = composerImpl.rememberedValue()
        if (navChanged1 || handlerSlot === empty) {
            handlerSlot = NavActionHandler(navController, 4)
            composerImpl.updateRememberedValue(handlerSlot)
        }
        IptvScreensKt.IptvScreen(iptvViewModel, action, handlerSlot as (Any?) -> Unit, composer, 0)
    }

    // This resolves IptvViewModel exactly as iptvScreen does, keyed on "iptv". The account is then
    // built from this entry's own arguments.
    private fun portalScreen(scope: AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        val entryChanged = composerImpl.changed(entry)
        var iptvSlot = composerImpl.rememberedValue()
        val empty = app.state.ComposerCompanion.Empty
        if (entryChanged || iptvSlot === empty) {
            iptvSlot = runCatching { navController.getBackStackEntry("iptv") }.getOrNull()
            composerImpl.updateRememberedValue(iptvSlot)
        }
        val iptvEntry = iptvSlot as androidx.navigation.NavBackStackEntry?
        val iptvViewModel: IptvViewModel
        if (iptvEntry != null) {
            composerImpl.startReplaceGroup(-248589347)
            // Hilt's view model for the "iptv" entry (hiltViewModel inlined its two groups here).
            iptvViewModel = app.state.bridge(composer) { hiltViewModel<IptvViewModel>(iptvEntry) }
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-248526200)
            // The current owner's (LocalViewModelStoreOwner; hiltViewModel inlined here).
            iptvViewModel = app.state.bridge(composer) { hiltViewModel<IptvViewModel>() }
            composerImpl.endReplaceGroup()
        }
        // Each portal argument is percent-decoded as UTF-8, so "%2F" becomes "/" and "+" becomes a
        // space: "my+tv%21" reads "my tv!". A missing argument stays "". A "%" not followed by two
        // hex digits makes URLDecoder throw IllegalArgumentException, and that exception leaves
        // this function.
        val portalUrl = URLDecoder.decode(entry.arguments.stringOrEmpty("portalUrl"), "UTF-8")
        val portalUser = URLDecoder.decode(entry.arguments.stringOrEmpty("portalUser"), "UTF-8")
        val portalPass = URLDecoder.decode(entry.arguments.stringOrEmpty("portalPass"), "UTF-8")
        val portalName = URLDecoder.decode(entry.arguments.stringOrEmpty("portalName"), "UTF-8")
        val portalExpiry = URLDecoder.decode(entry.arguments.stringOrEmpty("portalExpiry"), "UTF-8")
        // The fourth credential field is always "Browser", whatever the arguments hold.
        val credentials = IptvPortal(portalUrl, portalUser, portalPass, "Browser")
        // An empty portalName falls back to portalUser, and an empty portalExpiry falls back to
        // "Active". If portalUser is missing too, the account name is "".
        val account = VerifiedPortal(
            credentials,
            portalName.ifEmpty { portalUser },
            portalExpiry.ifEmpty { "Active" },
        )
        val navChanged = composerImpl.changedInstance(navController)
        var actionSlot = composerImpl.rememberedValue()
        if (navChanged || actionSlot === empty) {
            actionSlot = SettingsNavAction(navController, 3)
            composerImpl.updateRememberedValue(actionSlot)
        }
        val action = actionSlot as () -> Unit
        val navChanged1 = composerImpl.changedInstance(navController)
        var handlerSlot = composerImpl.rememberedValue()
        if (navChanged1 || handlerSlot === empty) {
            handlerSlot = PlayerLauncher(navController, 1)
            composerImpl.updateRememberedValue(handlerSlot)
        }
        IptvScreensKt.IptvPortalScreen(iptvViewModel, account, action, handlerSlot as (Any?, Any?) -> Unit, composer, 0)
    }

    // No view model is resolved here. Both callbacks depend on navController alone.
    private fun companyListScreen(scope: AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        val navChanged = composerImpl.changedInstance(navController)
        var handlerSlot = composerImpl.rememberedValue()
        val empty = app.state.ComposerCompanion.Empty
        if (navChanged || handlerSlot === empty) {
            handlerSlot = NavActionHandler(navController, 0)
            composerImpl.updateRememberedValue(handlerSlot)
        }
        val handler = handlerSlot as (Any?) -> Unit
        val navChanged1 = composerImpl.changedInstance(navController)
        var itemSlot = composerImpl.rememberedValue()
        if (navChanged1 || itemSlot === empty) {
            itemSlot = NavCallbackHandler(navController, 0)
            composerImpl.updateRememberedValue(itemSlot)
        }
        CompanyListHelper.CompanyList(handler, itemSlot as (Any?, Any?, Any?, Any?) -> Unit, null, composer, 0)
    }

    // No view model is resolved here. Both callbacks depend on navController alone.
    private fun companyOverviewScreen(scope: AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        val navChanged = composerImpl.changedInstance(navController)
        var actionSlot = composerImpl.rememberedValue()
        val empty = app.state.ComposerCompanion.Empty
        if (navChanged || actionSlot === empty) {
            actionSlot = SettingsNavAction(navController, 9)
            composerImpl.updateRememberedValue(actionSlot)
        }
        val action = actionSlot as () -> Unit
        val navChanged1 = composerImpl.changedInstance(navController)
        var itemSlot = composerImpl.rememberedValue()
        if (navChanged1 || itemSlot === empty) {
            itemSlot = NavCallbackHandler(navController, 1)
            composerImpl.updateRememberedValue(itemSlot)
        }
        CompanyListHelper.CompanyOverview(action, itemSlot as (Any?, Any?, Any?, Any?) -> Unit, null, composer, 0)
    }

    // This dispatches on routeIndex. Routes 24, 25, 27 and 28 go to helper functions.
    override fun invoke(scope: AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        when (routeIndex) {
            23 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                // This resolves IptvViewModel only against the current owner (LocalViewModelStoreOwner,
                // this route's entry), never the "iptv" result that routes 24 and 25 use. A null owner
                // throws IllegalStateException. (hiltViewModel inlined its two groups here.)
                val iptvViewModel = app.state.bridge(composer) { hiltViewModel<IptvViewModel>() }
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (navChanged || actionSlot === empty) {
                    actionSlot = SettingsNavAction(navController, 2)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                val action = actionSlot as () -> Unit
                val navChanged1 = composerImpl.changedInstance(navController)
                var handlerSlot = composerImpl.rememberedValue()
                if (navChanged1 || handlerSlot === empty) {
                    handlerSlot = PlayerLauncher(navController, 0)
                    composerImpl.updateRememberedValue(handlerSlot)
                }
                IptvScreensKt.IptvHomeScreen(iptvViewModel, action, handlerSlot as (Any?, Any?) -> Unit, composer, 0)
            }
            21 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Every stream callback captures entry, so each one is rebuilt when h(entry) or
                // h(navController) is true. A new entry therefore never reaches handlers built for
                // an old one.
                val playChanged = composerImpl.changedInstance(entry) or composerImpl.changedInstance(navController)
                var playSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (playChanged || playSlot === empty) {
                    // Opens the stream list of another video of the same title (videoId, contentType, title,
                    // season, episode), keeping this route's back and resume flags.
                    playSlot = { videoId: Any?, contentType: Any?, title: Any?, season: Any?, episode: Any? ->
                        val args = entry.arguments
                        navController.navigate(
                            DetailedMediaItemFactory.create(
                                videoId as String, contentType as String, title as String,
                                poster = args.stringOrEmpty("poster"), backdrop = args.stringOrEmpty("backdrop"),
                                logo = args.stringOrEmpty("logo"), season = season as Int?, episode = episode as Int?,
                                contentId = args.stringOrEmpty("contentId"), contentName = args.stringOrEmpty("contentName"),
                                returnToDetailOnBack = args.flag("returnToDetailOnBack"),
                                returnToHomeOnBack = args.flag("returnToHomeOnBack"),
                                contentLanguage = args.stringOrEmpty("contentLanguage"),
                            ),
                        )
                    }
                    composerImpl.updateRememberedValue(playSlot)
                }
                val playHandler = playSlot as (Any?, Any?, Any?, Any?, Any?) -> Unit
                val backChanged = composerImpl.changedInstance(entry) or composerImpl.changedInstance(navController)
                var backSlot = composerImpl.rememberedValue()
                if (backChanged || backSlot === empty) {
                    // Back goes where the route says: the title's detail page (focused on this episode),
                    // home, or else the previous screen.
                    backSlot = {
                        val args = entry.arguments
                        val contentId = args.stringOrEmpty("contentId").ifEmpty { args.stringOrEmpty("videoId").substringBefore(':') }
                        when {
                            args.flag("returnToDetailOnBack") -> navController.navigate(
                                DetailRoute.buildDetailUrl(
                                    contentId, args.stringOrEmpty("contentType"),
                                    returnFocusSeason = args.stringOrEmpty("season").toIntOrNull(),
                                    returnFocusEpisode = args.stringOrEmpty("episode").toIntOrNull(),
                                ),
                            ) { popUpTo(entry.destination.id) { inclusive = true } }
                            args.flag("returnToHomeOnBack") -> navController.navigate("home") { popUpTo("home") { inclusive = true } }
                            else -> navController.popBackStack()
                        }
                        Unit
                    }
                    composerImpl.updateRememberedValue(backSlot)
                }
                val backAction = backSlot as () -> Unit
                val selectChanged = composerImpl.changedInstance(entry) or composerImpl.changedInstance(navController)
                var selectSlot = composerImpl.rememberedValue()
                if (selectChanged || selectSlot === empty) {
                    // Opens the detail page of a title (contentId, contentType), focused on season and episode.
                    selectSlot = { contentId: Any?, contentType: Any?, season: Any?, episode: Any? ->
                        navController.navigate(
                            DetailRoute.buildDetailUrl(
                                contentId as String, contentType as String,
                                returnFocusSeason = season as Int?, returnFocusEpisode = episode as Int?,
                                returnToHomeOnBack = entry.arguments.flag("returnToHomeOnBack"),
                            ),
                        )
                    }
                    composerImpl.updateRememberedValue(selectSlot)
                }
                val selectHandler = selectSlot as (Any?, Any?, Any?, Any?) -> Unit
                val sourceChanged = composerImpl.changedInstance(entry) or composerImpl.changedInstance(navController)
                var sourceSlot = composerImpl.rememberedValue()
                if (sourceChanged || sourceSlot === empty) {
                    // An external stream (a web page, not a media link) opens outside the app: (url, title).
                    sourceSlot = { url: Any?, title: Any? ->
                        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url as String))
                            .putExtra(android.content.Intent.EXTRA_TITLE, title as String?)
                            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                        runCatching { navController.context.startActivity(intent) }
                        Unit
                    }
                    composerImpl.updateRememberedValue(sourceSlot)
                }
                val sourceHandler = sourceSlot as (Any?, Any?) -> Unit
                val resultChanged = composerImpl.changedInstance(entry) or composerImpl.changedInstance(navController)
                var resultSlot = composerImpl.rememberedValue()
                if (resultChanged || resultSlot === empty) {
                    // The chosen stream's playback info opens the player, with this route's back and resume flags.
                    resultSlot = { result: Any? ->
                        val info = result as StreamPlaybackInfo
                        // A torrent without a link plays by its hash.
                        val url = info.url ?: info.infoHash?.let { "torrent://$it" }
                        if (url != null) {
                            val args = entry.arguments
                            val route = PlayerRoutes.buildRoute(
                                url, info.title, info.streamName, info.year, info.headers, info.contentId, info.contentType,
                                info.contentName, info.poster, info.backdrop, info.logo, info.videoId, info.season, info.episode,
                                info.episodeTitle, info.bingeGroup, args.flag("returnToDetailOnBack"), args.flag("returnToHomeOnBack"),
                                args.flag("startFromBeginning"), info.filename, info.videoHash, info.videoSize, info.isExternal,
                                info.addonName, info.addonLogo, info.streamDescription, info.infoHash, info.fileIdx, info.sources,
                                info.contentLanguage, info.ytId, 0,
                            )
                            navController.navigate(route)
                        }
                    }
                    composerImpl.updateRememberedValue(resultSlot)
                }
                StreamListKt.StreamListScreen(
                    null,
                    playHandler,
                    backAction,
                    selectHandler,
                    sourceHandler,
                    resultSlot as (Any?) -> Unit,
                    composer,
                    0,
                )
            }
            24 -> iptvScreen(scope, entry, composer, changed)
            25 -> portalScreen(scope, entry, composer, changed)
            27 -> companyListScreen(scope, entry, composer, changed)
            28 -> companyOverviewScreen(scope, entry, composer, changed)
            // The other routes are in
            // ComposableRoutes.2.kt until their screens and callbacks are in the build; the NavHost
            // registers only the routes here.
        }
    }
}