package app.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.home.HomeScreenComposables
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
            19 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var itemSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (navChanged || itemSlot === empty) {
                    // Opens the title's detail route (id, api type, add-on base URL).
                    itemSlot = { id: Any?, type: Any?, addonBaseUrl: Any? ->
                        navController.navigate(DetailRoute.buildDetailUrl(id as String, type as String, addonBaseUrl as String?))
                    }
                    composerImpl.updateRememberedValue(itemSlot)
                }
                val itemHandler = itemSlot as (Any?, Any?, Any?) -> Unit
                val navChanged1 = composerImpl.changedInstance(navController)
                var routeSlot = composerImpl.rememberedValue()
                if (navChanged1 || routeSlot === empty) {
                    // The plain home screen has no play, catalog, add-on or remove control yet, so
                    // this and the next two one-argument handlers and the two-argument one do nothing.
                    routeSlot = { _: Any? -> }
                    composerImpl.updateRememberedValue(routeSlot)
                }
                val routeHandler = routeSlot as (Any?) -> Unit
                val navChanged2 = composerImpl.changedInstance(navController)
                var secondRouteSlot = composerImpl.rememberedValue()
                if (navChanged2 || secondRouteSlot === empty) {
                    secondRouteSlot = { _: Any? -> }
                    composerImpl.updateRememberedValue(secondRouteSlot)
                }
                val secondRouteHandler = secondRouteSlot as (Any?) -> Unit
                val navChanged3 = composerImpl.changedInstance(navController)
                var thirdRouteSlot = composerImpl.rememberedValue()
                if (navChanged3 || thirdRouteSlot === empty) {
                    thirdRouteSlot = { _: Any? -> }
                    composerImpl.updateRememberedValue(thirdRouteSlot)
                }
                val thirdRouteHandler = thirdRouteSlot as (Any?) -> Unit
                val navChanged4 = composerImpl.changedInstance(navController)
                var secondItemSlot = composerImpl.rememberedValue()
                if (navChanged4 || secondItemSlot === empty) {
                    // A continue-watching card opens its title's detail route too.
                    secondItemSlot = { id: Any?, type: Any?, _: Any? ->
                        navController.navigate(DetailRoute.buildDetailUrl(id as String, type as String))
                    }
                    composerImpl.updateRememberedValue(secondItemSlot)
                }
                val secondItemHandler = secondItemSlot as (Any?, Any?, Any?) -> Unit
                val navChanged5 = composerImpl.changedInstance(navController)
                var selectSlot = composerImpl.rememberedValue()
                if (navChanged5 || selectSlot === empty) {
                    selectSlot = { _: Any?, _: Any? -> }
                    composerImpl.updateRememberedValue(selectSlot)
                }
                HomeScreenComposables.HomeScreen(
                    null,
                    itemHandler,
                    routeHandler,
                    secondRouteHandler,
                    thirdRouteHandler,
                    secondItemHandler,
                    selectSlot as (Any?, Any?) -> Unit,
                    composer,
                    0,
                )
            }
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