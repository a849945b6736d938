/*
 * Supplies the content of navigation destinations: one class, shaped as the four-argument
 * composable lambda the graph calls, picks a screen by routeIndex and composes it with the
 * callbacks that screen needs. Each callback is remembered in the composition's slots and rebuilt
 * only when the objects or flags it captures change, so screens get the same lambda instances
 * across recompositions. Arguments come from the back stack entry's Bundle and saved state handle.
 * The IPTV, portal and see-all routes resolve view models against another back stack entry
 * ("iptv", "search", "home") so they share that screen's view model.
 */
package app.navigation

import app.callbacks.AuthScreenKt
import app.browse.TmdbEntityComposablesKt
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.anime.ui.AnimeScreensKt
import app.home.HomeScreenComposables
import app.ui3.HomeScreensKt
import app.playback.StreamListKt
import app.playback.StreamPlaybackInfo
import app.ui.detail2.DetailScreen
import iptv.IptvPortal
import iptv.IptvScreensKt
import iptv.IptvViewModel
import iptv.VerifiedPortal
import java.net.URLDecoder
import manga.CompanyListHelper
import e1.R
import e1.d0
import e1.f
import e1.h
import e1.o0
import catalog.CatalogScreensKt
import app.home.HomeViewModel
import search.SearchScreenKt
import search.SearchViewModel
import app.discover.DiscoverUiKt

/**
 * Reads a route argument as a string and turns both a null Bundle and a missing or null value into
 * "", so callers can use ifEmpty or toIntOrNull with no null checks. For example, a route opened
 * without "season" gives "", and "".toIntOrNull() is null.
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
        // The usual remember pattern: rememberedValue returns what was stored at this slot
        // position on the previous composition, or the Empty sentinel on the first pass. The back
        // stack lookup is therefore done once per entry, not on every recomposition.
        val entryChanged = composerImpl.changed(entry)
        var iptvSlot = composerImpl.rememberedValue()
        val empty = app.state.ComposerCompanion.Empty
        // The lookup runs again only when changed(entry) is true or the slot still holds app.state.ComposerCompanion.Empty.
        // Otherwise the stored result is reused, and that includes a stored null.
        if (entryChanged || iptvSlot === empty) {
            // getBackStackEntry matches by route. The lookup succeeds only while an "iptv"
            // destination is still on the back stack below this one, and it throws
            // IllegalArgumentException otherwise.
            iptvSlot = runCatching { navController.getBackStackEntry("iptv") }.getOrNull()
            composerImpl.o0(iptvSlot)
        }
        // After a failed lookup the slot holds a stored null. That is why the cast is to the
        // nullable type and the branch below tests for null rather than for the sentinel.
        val iptvEntry = iptvSlot as androidx.navigation.NavBackStackEntry?
        val iptvViewModel: IptvViewModel
        if (iptvEntry != null) {
            // The two branches open replace groups with different keys. The view model lookup in
            // each branch therefore keeps its own slots, and switching from one owner to the other
            // never reads the other branch's remembered state.
            composerImpl.startReplaceGroup(-1010470658)
            // Hilt's view model for the "iptv" entry (hiltViewModel inlined its two groups here).
            iptvViewModel = app.state.bridge(composer) { hiltViewModel<IptvViewModel>(iptvEntry) }
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.d0(-1010407511)
            // With no "iptv" result there is no further fallback: the current owner's
            // (LocalViewModelStoreOwner; hiltViewModel inlined here), and none throws
            // IllegalStateException out of this function.
            iptvViewModel = app.state.bridge(composer) { hiltViewModel<IptvViewModel>() }
            composerImpl.endReplaceGroup()
        }
        val navChanged = composerImpl.h(navController)
        var actionSlot = composerImpl.R()
        if (navChanged || actionSlot === empty) {
            // Built once and reused while navController stays the same, so IptvScreen gets the
            // same lambda instance on every recomposition. Other routes build SettingsNavAction
            // with other numbers: 3 on the portal route, 9 on the company overview and 2 on route
            // 23.
            actionSlot = SettingsNavAction(navController, 29)
            composerImpl.o0(actionSlot)
        }
        val action = actionSlot as () -> Unit
        val navChanged1 = composerImpl.h(navController)
        var handlerSlot = composerImpl.R()
        if (navChanged1 || handlerSlot === empty) {
            // RouteHandler is the one-argument callback. This route builds it with 4; routes 27,
            // 26 and 7 build it with 0, 5 and 2.
            handlerSlot = RouteHandler(navController, 4)
            composerImpl.o0(handlerSlot)
        }
        // The trailing 0 is the changed bitmask passed to IptvScreen. With no bits set, none of
        // its parameters is marked as known to be unchanged, so IptvScreen compares them itself.
        IptvScreensKt.IptvScreen(iptvViewModel, action, handlerSlot as (Any?) -> Unit, composer, 0)
    }

    /**
     * The portal route. It resolves IptvViewModel the same way as iptvScreen, rebuilds a
     * VerifiedPortal from the route's URL-encoded arguments, and hands both, with a back-style
     * action and a two-argument player callback, to IptvPortalScreen.
     */
    private fun portalScreen(scope: AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer as e1.n0_2
        val entryChanged = composerImpl.f(entry)
        var iptvSlot = composerImpl.R()
        val empty = e1.o_2.a
        if (entryChanged || iptvSlot === empty) {
            iptvSlot = runCatching { navController.getBackStackEntry("iptv") }.getOrNull()
            composerImpl.o0(iptvSlot)
        }
        // A null here means no "iptv" entry was found, and the current owner's view model is used
        // below instead of the shared one.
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
        // Each argument is read as "" when absent and then URL-decoded as UTF-8. For example,
        // "My%20Portal" becomes "My Portal", and a "+" turns into a space. A malformed percent
        // sequence makes URLDecoder.decode throw IllegalArgumentException during composition.
        val portalUrl = URLDecoder.decode(entry.arguments.stringOrEmpty("portalUrl"), "UTF-8")
        val portalUser = URLDecoder.decode(entry.arguments.stringOrEmpty("portalUser"), "UTF-8")
        val portalPass = URLDecoder.decode(entry.arguments.stringOrEmpty("portalPass"), "UTF-8")
        val portalName = URLDecoder.decode(entry.arguments.stringOrEmpty("portalName"), "UTF-8")
        val portalExpiry = URLDecoder.decode(entry.arguments.stringOrEmpty("portalExpiry"), "UTF-8")
        // On this route the fourth IptvPortal field is always the fixed string "Browser"; it is
        // not taken from the arguments.
        val credentials = IptvPortal(portalUrl, portalUser, portalPass, "Browser")
        // Empty fields fall back. With portalName "" and portalUser "user1", the account is shown
        // as "user1". With portalExpiry "", the expiry reads "Active". A non-empty argument is
        // used unchanged.
        val account = VerifiedPortal(
            credentials,
            portalName.ifEmpty { portalUser },
            portalExpiry.ifEmpty { "Active" },
        )
        val navChanged = composerImpl.h(navController)
        var actionSlot = composerImpl.R()
        if (navChanged || actionSlot === empty) {
            actionSlot = SettingsNavAction(navController, 3)
            composerImpl.o0(actionSlot)
        }
        val action = actionSlot as () -> Unit
        val navChanged1 = composerImpl.h(navController)
        var handlerSlot = composerImpl.R()
        if (navChanged1 || handlerSlot === empty) {
            // PlayerLauncher is the two-argument callback. This route builds it with 1, and route
            // 23 builds it with 0.
            handlerSlot = PlayerLauncher(navController, 1)
            composerImpl.o0(handlerSlot)
        }
        // The arguments go to IptvPortalScreen in the order view model, account, action, player
        // callback, then the composer and a changed mask of 0.
        IptvScreensKt.IptvPortalScreen(iptvViewModel, account, action, handlerSlot as (Any?, Any?) -> Unit, composer, 0)
    }

    /**
     * The company list route. It takes no arguments from the entry, remembers two
     * navController-backed callbacks and passes them to CompanyList with null in the third
     * position.
     */
    private fun companyListScreen(scope: AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer as e1.n0_2
        val navChanged = composerImpl.h(navController)
        var handlerSlot = composerImpl.R()
        val empty = e1.o_2.a
        if (navChanged || handlerSlot === empty) {
            // This is the same RouteHandler class as on the IPTV route, here built with 0.
            handlerSlot = RouteHandler(navController, 0)
            composerImpl.o0(handlerSlot)
        }
        val handler = handlerSlot as (Any?) -> Unit
        val navChanged1 = composerImpl.h(navController)
        var itemSlot = composerImpl.R()
        if (navChanged1 || itemSlot === empty) {
            itemSlot = NavCallbackHandler(navController, 0)
            composerImpl.o0(itemSlot)
        }
        // Positional order matters: the one-argument handler first, the four-argument
        // NavCallbackHandler second. Both are remembered per navController, so a new controller
        // rebuilds both.
        CompanyListHelper.CompanyList(handler, itemSlot as (Any?, Any?, Any?, Any?) -> Unit, null, composer, 0)
    }

    /**
     * The company overview route. It builds a SettingsNavAction (9) and NavCallbackHandler (1)
     * against navController and passes them to CompanyOverview with null in the third position.
     */
    private fun companyOverviewScreen(scope: AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        val composerImpl = composer as e1.n0_2
        val navChanged = composerImpl.h(navController)
        var actionSlot = composerImpl.R()
        val empty = e1.o_2.a
        if (navChanged || actionSlot === empty) {
            actionSlot = SettingsNavAction(navController, 9)
            composerImpl.o0(actionSlot)
        }
        val action = actionSlot as () -> Unit
        val navChanged1 = composerImpl.h(navController)
        var itemSlot = composerImpl.R()
        if (navChanged1 || itemSlot === empty) {
            itemSlot = NavCallbackHandler(navController, 1)
            composerImpl.o0(itemSlot)
        }
        // NavCallbackHandler is built with 0 for the list, 1 here and 2 on the detail route. All
        // three are cast to the same four-argument shape.
        CompanyListHelper.CompanyOverview(action, itemSlot as (Any?, Any?, Any?, Any?) -> Unit, null, composer, 0)
    }

    // The player route: the flags come from the route's arguments, restoreSourceSelection from its
    // saved state (a screen sending the player back sets it).
    private fun playerScreen(scope: AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        // bundle is read once per composition. It may be null when the route was opened without
        // arguments, and every flag below then reads false.
        val bundle = entry.arguments
        val savedStateHandle = entry.savedStateHandle
        val restoreState = app.state.bridge(composer) { savedStateHandle.getStateFlow("restoreSourceSelection", false).collectAsState() }
        // toBooleanStrictOrNull accepts only the exact strings "true" and "false". "True", "1" or
        // a missing argument give null, and == true turns that into false.
        val returnToDetailOnBack = bundle?.getString("returnToDetailOnBack")?.toBooleanStrictOrNull() == true
        val returnToHomeOnBack = bundle?.getString("returnToHomeOnBack")?.toBooleanStrictOrNull() == true
        val startFromBeginning = bundle?.getString("startFromBeginning")?.toBooleanStrictOrNull() == true
        // restoreSourceSelection follows writes to the handle's key after the screen opens,
        // because the flow is collected as state. While the key is unset it is false.
        val restoreSourceSelection = restoreState.value as Boolean
        val composerImpl = composer as androidx.compose.runtime.Composer
        // changedInstance compares by identity. A different SavedStateHandle object therefore
        // rebuilds the reset action even if its contents are the same.
        val stateChanged = composerImpl.changedInstance(savedStateHandle)
        var resetSlot = composerImpl.rememberedValue()
        val empty = app.state.ComposerCompanion.Empty
        if (stateChanged || resetSlot === empty) {
            // SavedStateResetAction is built with 1 here and with 0 on the detail route; each
            // wraps this entry's savedStateHandle.
            resetSlot = SavedStateResetAction(savedStateHandle, 1)
            composerImpl.updateRememberedValue(resetSlot)
        }
        val resetAction = resetSlot as () -> Unit
        // PlayerBackAction (MultiModeAction kind 0) captures bundle, scope, navController and returnToHomeOnBack,
        // so all four are checked. `or` keeps every check running even after one comes
        // back true.
        val bundleChanged = composerImpl.changedInstance(bundle) or composerImpl.changedInstance(scope)
        val backChanged = bundleChanged or composerImpl.changedInstance(navController) or composerImpl.changed(returnToHomeOnBack)
        var backSlot = composerImpl.rememberedValue()
        if (backChanged || backSlot === empty) {
            // bundle goes into MultiModeAction as it is, including null when the route has no
            // arguments.
            backSlot = MultiModeAction(bundle, scope, navController, returnToHomeOnBack)
            composerImpl.updateRememberedValue(backSlot)
        }
        val backAction = backSlot as () -> Unit
        // Both PlaybackInfoHandlers capture navController and the same three flags, so a
        // true result for any of them rebuilds the handler. The two handlers differ only
        // in their final 0 or 1.
        val routeChanged = composerImpl.changedInstance(navController) or composerImpl.changed(returnToDetailOnBack) or
            composerImpl.changed(returnToHomeOnBack) or composerImpl.changed(startFromBeginning)
        var routeSlot = composerImpl.rememberedValue()
        if (routeChanged || routeSlot === empty) {
            // The handler is stored with updateRememberedValue before routeSlot is assigned. Both end up
            // holding the same instance.
            val routeHandler = PlaybackInfoHandler(navController, returnToDetailOnBack, returnToHomeOnBack, startFromBeginning, 0)
            composerImpl.updateRememberedValue(routeHandler)
            routeSlot = routeHandler
        }
        // routeHandler and the second handler are built from identical captures, so after any flag
        // changes both slots are rebuilt in the same composition.
        val routeHandler = routeSlot as (Any?) -> Unit
        val secondRouteChanged = composerImpl.changedInstance(navController) or composerImpl.changed(returnToDetailOnBack) or
            composerImpl.changed(returnToHomeOnBack) or composerImpl.changed(startFromBeginning)
        var secondRouteSlot = composerImpl.rememberedValue()
        if (secondRouteChanged || secondRouteSlot === empty) {
            // Kind 1 is the only difference from the handler above. PlayerScreen takes
            // routeHandler sixth and this one seventh, so swapping them would still compile but
            // would swap their behaviour.
            val secondRouteHandler = PlaybackInfoHandler(navController, returnToDetailOnBack, returnToHomeOnBack, startFromBeginning, 1)
            composerImpl.updateRememberedValue(secondRouteHandler)
            secondRouteSlot = secondRouteHandler
        }
        // PlayerScreen gets startFromBeginning from the route arguments and restoreSourceSelection
        // from saved state, then the reset, back and two playback callbacks in that order.
        app.player.PlayerComponents.PlayerScreen(
            null,
            startFromBeginning,
            restoreSourceSelection,
            resetAction,
            backAction,
            routeHandler,
            secondRouteSlot as (Any?) -> Unit,
            composer,
            0,
        )
    }

    // The title detail page (DetailRoute.buildDetailUrl's route). The view model comes from the
    // entry (DetailScreen takes it when passed null); the arguments only steer focus and playback.
    private fun detailScreen(scope: AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        // bundle may be null. Every flag then reads false, every number null, and heroBackdropUrl
        // null.
        val bundle = entry.arguments
        val savedStateHandle = entry.savedStateHandle
        val returnToHomeOnBack = bundle?.getString("returnToHomeOnBack")?.toBooleanStrictOrNull() == true
        // toIntOrNull turns "3" into 3, and "", "S3" or a missing value into null. This parsed
        // value only seeds the saved state flow below.
        val returnFocusSeason = bundle?.getString("returnFocusSeason")?.toIntOrNull()
        // The parsed argument is the initial value of the handle's "returnFocusSeason" flow. What
        // reaches DetailScreen is seasonState's value, not the raw argument; episodes
        // follow the same path.
        val seasonState = app.state.bridge(composer) { savedStateHandle.getStateFlow<Any?>("returnFocusSeason", returnFocusSeason).collectAsState() }
        val returnFocusEpisode = bundle?.getString("returnFocusEpisode")?.toIntOrNull()
        val episodeState = app.state.bridge(composer) { savedStateHandle.getStateFlow<Any?>("returnFocusEpisode", returnFocusEpisode).collectAsState() }
        // The hero token defaults to 0 when the handle holds no "heroRestoreToken". Its value is
        // read through the collected state, so a later write reaches DetailScreen on the next
        // recomposition.
        val heroTokenState = app.state.bridge(composer) { savedStateHandle.getStateFlow<Any?>("heroRestoreToken", 0).collectAsState() }
        // A blank backdrop URL such as "" or "  " counts as absent and becomes null.
        val heroBackdropUrl = bundle?.getString("heroBackdropUrl")?.takeUnless { it.isBlank() }
        val playOnLoad = bundle?.getString("playOnLoad")?.toBooleanStrictOrNull() == true
        val manualSelection = bundle?.getString("manualSelection")?.toBooleanStrictOrNull() == true
        // The entry's handle starts with the route's own arguments, strings ("" when unset), under
        // these keys; the player's return (MultiModeAction) writes an Int over them.
        val focusSeason = seasonState.value.let { it as? Int ?: (it as? String)?.toIntOrNull() }
        val focusEpisode = episodeState.value.let { it as? Int ?: (it as? String)?.toIntOrNull() }
        // The token is cast to Number, so Int and Long values both work (5L becomes 5). A
        // non-numeric value stored under that key would throw ClassCastException here.
        val heroRestoreToken = (heroTokenState.value as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.Composer
        // changed compares the Boolean by value, and changedInstance compares navController by
        // identity. Either result being true rebuilds the back action.
        val backChanged = composerImpl.changed(returnToHomeOnBack) or composerImpl.changedInstance(navController)
        var backSlot = composerImpl.rememberedValue()
        val empty = app.state.ComposerCompanion.Empty
        if (backChanged || backSlot === empty) {
            // The back action captures returnToHomeOnBack, which is why that flag is
            // checked alongside navController. A launch from outside returns to home.
            backSlot = { if (returnToHomeOnBack) navController.popBackStack("home", false) else navController.popBackStack(); Unit }
            composerImpl.updateRememberedValue(backSlot)
        }
        // When returnToHomeOnBack is set, popBackStack("home", false) pops down to home and keeps
        // it on top. Otherwise one entry is popped. The trailing Unit discards popBackStack's
        // Boolean result so the lambda fits () -> Unit.
        val backAction = backSlot as () -> Unit
        // SavedStateResetAction captures savedStateHandle, so its slot is checked against that
        // object rather than navController.
        val stateChanged = composerImpl.changedInstance(savedStateHandle)
        var resetSlot = composerImpl.rememberedValue()
        if (stateChanged || resetSlot === empty) {
            // Kind 0 is used here, kind 1 on the player route. The action wraps this entry's own
            // handle.
            resetSlot = SavedStateResetAction(savedStateHandle, 0)
            composerImpl.updateRememberedValue(resetSlot)
        }
        val resetAction = resetSlot as () -> Unit
        val navChanged = composerImpl.changedInstance(navController)
        var mediaSlot = composerImpl.rememberedValue()
        if (navChanged || mediaSlot === empty) {
            // A cast member's page: (personId, name, preferCrew). (ItemActionHandler's kind 8,
            // which is not in the build.)
            mediaSlot = { personId: Any?, name: Any?, preferCrew: Any? ->
                navController.navigate("cast_detail/$personId/" + DetailRoute.encodeParam(name as String) + "?preferCrew=$preferCrew")
            }
            composerImpl.updateRememberedValue(mediaSlot)
        }
        // The cast member route puts personId and preferCrew in through their string form and
        // encodes only name. For example, (42, "A B", true) becomes cast_detail/42/ followed by
        // the encoded name and ?preferCrew=true.
        val mediaHandler = mediaSlot as (Any?, Any?, Any?) -> Unit
        val navChanged1 = composerImpl.changedInstance(navController)
        var itemSlot = composerImpl.rememberedValue()
        if (navChanged1 || itemSlot === empty) {
            // This is the four-argument NavCallbackHandler, kind 2. It is remembered per
            // navController like the other detail callbacks.
            itemSlot = NavCallbackHandler(navController, 2)
            composerImpl.updateRememberedValue(itemSlot)
        }
        val itemHandler = itemSlot as (Any?, Any?, Any?, Any?) -> Unit
        val navChanged2 = composerImpl.changedInstance(navController)
        var secondMediaSlot = composerImpl.rememberedValue()
        if (navChanged2 || secondMediaSlot === empty) {
            // Another title's page: (itemId, itemType, addonBaseUrl). (ItemActionHandler's kind 9.)
            secondMediaSlot = { itemId: Any?, itemType: Any?, addonBaseUrl: Any? ->
                navController.navigate(DetailRoute.buildDetailUrl(itemId as String, itemType as String, addonBaseUrl as String?))
            }
            composerImpl.updateRememberedValue(secondMediaSlot)
        }
        // addonBaseUrl may be null and is passed to buildDetailUrl as it is. itemId and itemType
        // must be Strings, or the cast throws when the callback runs.
        val secondMediaHandler = secondMediaSlot as (Any?, Any?, Any?) -> Unit
        val navChanged3 = composerImpl.changedInstance(navController)
        var playSlot = composerImpl.rememberedValue()
        if (navChanged3 || playSlot === empty) {
            // Each detailPlayAction call returns a new lambda. Remembering it is what keeps the
            // same instance across recompositions; without it, every recomposition would hand
            // DetailScreen a fresh callback.
            playSlot = detailPlayAction(0)
            composerImpl.updateRememberedValue(playSlot)
        }
        // The three play actions share one fourteen-parameter shape and
        // differ only in their index: 0, 1 or 2.
        val playHandler = playSlot as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit
        val navChanged4 = composerImpl.changedInstance(navController)
        var secondPlaySlot = composerImpl.rememberedValue()
        if (navChanged4 || secondPlaySlot === empty) {
            secondPlaySlot = detailPlayAction(1)
            composerImpl.updateRememberedValue(secondPlaySlot)
        }
        // secondPlayHandler opens the source picker, because kind 1 sets manualSelection. The
        // third slot below, kind 2, sets startFromBeginning instead.
        val secondPlayHandler = secondPlaySlot as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit
        val navChanged5 = composerImpl.changedInstance(navController)
        var thirdPlaySlot = composerImpl.rememberedValue()
        if (navChanged5 || thirdPlaySlot === empty) {
            thirdPlaySlot = detailPlayAction(2)
            composerImpl.updateRememberedValue(thirdPlaySlot)
        }
        // DetailScreen takes its arguments positionally: focus, hero and flags first, then back
        // and reset, the three navigation handlers, and the three play handlers in kind order 0,
        // 1, 2.
        app.state.bridge(composer) { DetailScreen(
            null,
            focusSeason,
            focusEpisode,
            heroRestoreToken,
            heroBackdropUrl,
            playOnLoad,
            manualSelection,
            backAction,
            resetAction,
            mediaHandler,
            itemHandler,
            secondMediaHandler,
            playHandler,
            secondPlayHandler,
            thirdPlaySlot as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
        ) }
    }

    /**
     * Opens the stream route (the title's sources) for what the detail page plays, given as
     * (videoId, apiType, metaId, name, poster, backdrop, logo, season, episode, episodeTitle,
     * genres, year, runtime, contentLanguage). Kind 0 plays, 1 lets the user pick the source,
     * 2 starts from the beginning.
     */
    private fun detailPlayAction(kind: Int): (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit =
        { videoId, apiType, metaId, name, poster, backdrop, logo, season, episode, episodeTitle, genres, year, runtime, language ->
            navController.navigate(
                DetailedMediaItemFactory.create(
                    videoId as String, apiType as String, name as String, poster as String?, backdrop as String?,
                    logo as String?, season as Int?, episode as Int?, episodeTitle as String?, genres as String?,
                    year as String?, metaId as String?, name, runtime as Int?,
                    manualSelection = kind == 1, startFromBeginning = kind == 2, contentLanguage = language as String?,
                ),
            )
        }

    // This dispatches on routeIndex. Routes 24, 25, 27 and 28 go to helper functions.
    override fun invoke(scope: AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry, composer: androidx.compose.runtime.Composer, changed: Int) {
        // routeIndex is fixed for an instance, so each ComposableRoutes object always takes the
        // same branch. An index with no branch here matches nothing and composes no content. Slots
        // are read in call order, which is why branches that look up entries conditionally do so
        // inside replace groups.
        when (routeIndex) {
            // Route 19, the home screen. It remembers six navController-backed callbacks: two
            // HomeItemHandlers, three HomeRouteHandlers (kinds 0 to 2) and one HomeSelectHandler.
            19 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var itemSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (navChanged || itemSlot === empty) {
                    itemSlot = HomeItemHandler(navController, 0)
                    composerImpl.o0(itemSlot)
                }
                val itemHandler = itemSlot as (Any?, Any?, Any?) -> Unit
                val navChanged1 = composerImpl.h(navController)
                var routeSlot = composerImpl.R()
                if (navChanged1 || routeSlot === empty) {
                    routeSlot = HomeRouteHandler(navController, 0)
                    composerImpl.o0(routeSlot)
                }
                val routeHandler = routeSlot as (Any?) -> Unit
                val navChanged2 = composerImpl.h(navController)
                var secondRouteSlot = composerImpl.R()
                if (navChanged2 || secondRouteSlot === empty) {
                    secondRouteSlot = HomeRouteHandler(navController, 1)
                    composerImpl.o0(secondRouteSlot)
                }
                val secondRouteHandler = secondRouteSlot as (Any?) -> Unit
                val navChanged3 = composerImpl.h(navController)
                var thirdRouteSlot = composerImpl.R()
                if (navChanged3 || thirdRouteSlot === empty) {
                    thirdRouteSlot = HomeRouteHandler(navController, 2)
                    composerImpl.o0(thirdRouteSlot)
                }
                val thirdRouteHandler = thirdRouteSlot as (Any?) -> Unit
                val navChanged4 = composerImpl.h(navController)
                var secondItemSlot = composerImpl.R()
                if (navChanged4 || secondItemSlot === empty) {
                    secondItemSlot = HomeItemHandler(navController, 1)
                    composerImpl.o0(secondItemSlot)
                }
                val secondItemHandler = secondItemSlot as (Any?, Any?, Any?) -> Unit
                val navChanged5 = composerImpl.h(navController)
                var selectSlot = composerImpl.R()
                if (navChanged5 || selectSlot === empty) {
                    selectSlot = HomeSelectHandler(navController, 0)
                    composerImpl.o0(selectSlot)
                }
                // The callbacks are passed by position. Two of the same shape, such as the three
                // one-argument route handlers, could be swapped without a compile error.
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
            // Route 22, search. The view model is keyed to this entry, so it lasts as long as the
            // search entry stays on the back stack, and the see-all route can reach it by the
            // "search" route.
            22 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                // SearchViewModel is resolved against this route's own entry (hiltViewModel
                // inlined its two groups here). Route 14 with fromSearch uses whatever
                // navController.g("search") returns instead.
                val viewModel = app.state.bridge(composer) { hiltViewModel<SearchViewModel>(entry) }
                // Search results open a title by building the same detail URL as the detail page's
                // own title handler.
                val searchViewModel = viewModel as SearchViewModel
                val navChanged = composerImpl.changedInstance(navController)
                var handlerSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (navChanged || handlerSlot === empty) {
                    // A result opens its title's page: (itemId, itemType, addonBaseUrl).
                    // (ItemActionHandler's kind 4, which is not in the build.)
                    handlerSlot = { itemId: Any?, itemType: Any?, addonBaseUrl: Any? ->
                        navController.navigate(DetailRoute.buildDetailUrl(itemId as String, itemType as String, addonBaseUrl as String?))
                    }
                    composerImpl.updateRememberedValue(handlerSlot)
                }
                val handler = handlerSlot as (Any?, Any?, Any?) -> Unit
                val navChanged1 = composerImpl.changedInstance(navController)
                var secondSlot = composerImpl.rememberedValue()
                if (navChanged1 || secondSlot === empty) {
                    // A result row's see-all: (catalogId, addonId, type). (ItemActionHandler's kind 5.)
                    secondSlot = { catalogId: Any?, addonId: Any?, type: Any? ->
                        navController.navigate(TmdbEntityBrowseRoute.buildCatalogSeeAllUrl(catalogId as String, addonId as String, type as String, true))
                    }
                    composerImpl.updateRememberedValue(secondSlot)
                }
                // The see-all URL always carries true as its final argument when opened from
                // search.
                val secondHandler = secondSlot as (Any?, Any?, Any?) -> Unit
                val navChanged2 = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged2 || actionSlot === empty) {
                    // Back leaves search for the screen below it.
                    actionSlot = { navController.popBackStack(); Unit }
                    composerImpl.updateRememberedValue(actionSlot)
                }
                val action = actionSlot as () -> Unit
                val navChanged3 = composerImpl.changedInstance(navController)
                var thirdSlot = composerImpl.rememberedValue()
                if (navChanged3 || thirdSlot === empty) {
                    // A network or studio: (tmdbId, name, logoUrl); its titles' browse page.
                    // (ItemActionHandler's kind 6, which takes kind and id the other way round.)
                    thirdSlot = { tmdbId: Any?, name: Any?, _: Any? ->
                        navController.navigate(TmdbEntityBrowseRoute.buildTmdbEntityBrowseUrl((tmdbId as String).toInt(), "company", name as String, "movie"))
                    }
                    // The third argument is ignored. tmdbId must be a decimal string, so "420"
                    // becomes 420 and anything else throws NumberFormatException when the callback
                    // runs. The entity kind is always "company" and the media type "movie".
                    composerImpl.updateRememberedValue(thirdSlot)
                }
                // SearchScreen receives the view model, the title, see-all, back and entity
                // callbacks in that order.
                SearchScreenKt.SearchScreen(
                    searchViewModel,
                    handler,
                    secondHandler,
                    action,
                    thirdSlot as (Any?, Any?, Any?) -> Unit,
                    composer,
                    0,
                )
            }
            // Route 14, catalogue see-all. Its ids and type are strings that read "" when absent.
            14 -> {
                val catalogId = entry.arguments.stringOrEmpty("catalogId")
                val addonId = entry.arguments.stringOrEmpty("addonId")
                val type = entry.arguments.stringOrEmpty("type")
                // fromSearch is read with getBoolean, so unlike the string flags elsewhere it must
                // be stored as a Boolean argument. A missing key or a null Bundle reads false.
                val fromSearch = entry.arguments?.getBoolean("fromSearch") ?: false
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The search lookup is redone only when fromSearch itself changes. Unlike the IPTV
                // routes, it is not checked against entry.
                val fromSearchChanged = composerImpl.changed(fromSearch)
                var searchSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (fromSearchChanged || searchSlot === empty) {
                    // Without fromSearch the route never looks for a search entry, and
                    // searchViewModel ends up null.
                    searchSlot = if (fromSearch) {
                        try {
                            navController.getBackStackEntry("search")
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                    composerImpl.updateRememberedValue(searchSlot)
                }
                val searchEntry = searchSlot as androidx.navigation.NavBackStackEntry?
                val searchViewModel: SearchViewModel?
                if (searchEntry != null) {
                    // Each branch has its own group key. When fromSearch flips, the view model
                    // slots of the other branch are not reused.
                    composerImpl.startReplaceGroup(1887562681)
                    // Hilt's view model for the "search" entry (hiltViewModel inlined its two groups here).
                    val viewModel = app.state.bridge(composer) { hiltViewModel<SearchViewModel>(searchEntry) }
                    searchViewModel = viewModel as SearchViewModel
                    composerImpl.endReplaceGroup()
                } else {
                    // The empty group keeps this branch's group structure in step with the other
                    // one even though it remembers nothing.
                    composerImpl.startReplaceGroup(1887723477)
                    composerImpl.endReplaceGroup()
                    searchViewModel = null
                }
                // This slot has no change check, unlike the search slot. navController.getBackStackEntry("home")
                // runs once, and its result, or null on failure, is kept for as long as the slot
                // holds it.
                var homeSlot = composerImpl.rememberedValue()
                if (homeSlot === empty) {
                    homeSlot = try {
                        navController.getBackStackEntry("home")
                    } catch (e: Exception) {
                        null
                    }
                    composerImpl.updateRememberedValue(homeSlot)
                }
                val homeEntry = homeSlot as androidx.navigation.NavBackStackEntry?
                val homeViewModel: HomeViewModel
                // With "home" on the stack, the see-all screen shares the home screen's
                // HomeViewModel. Otherwise the view model is scoped to this see-all entry and is
                // separate from any home screen opened later.
                if (homeEntry != null) {
                    composerImpl.startReplaceGroup(1888050032)
                    val viewModel = app.state.bridge(composer) { hiltViewModel<HomeViewModel>(homeEntry) }
                    homeViewModel = viewModel as HomeViewModel
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(1888161012)
                    val viewModel = app.state.bridge(composer) { hiltViewModel<HomeViewModel>(entry) }
                    homeViewModel = viewModel as HomeViewModel
                    composerImpl.endReplaceGroup()
                }
                val navChanged = composerImpl.changedInstance(navController)
                var handlerSlot = composerImpl.rememberedValue()
                if (navChanged || handlerSlot === empty) {
                    // A title opens its page: (itemId, itemType, addonBaseUrl). (ItemActionHandler's kind 7.)
                    handlerSlot = { itemId: Any?, itemType: Any?, addonBaseUrl: Any? ->
                        navController.navigate(DetailRoute.buildDetailUrl(itemId as String, itemType as String, addonBaseUrl as String?))
                    }
                    composerImpl.updateRememberedValue(handlerSlot)
                }
                // Like the search route, a title opens its detail page by buildDetailUrl, with
                // addonBaseUrl allowed to be null.
                val handler = handlerSlot as (Any?, Any?, Any?) -> Unit
                val navChanged1 = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged1 || actionSlot === empty) {
                    // Back leaves the catalogue for the screen below it.
                    actionSlot = { navController.popBackStack(); Unit }
                    composerImpl.updateRememberedValue(actionSlot)
                }
                CatalogScreensKt.CatalogSeeAllScreen(
                    catalogId,
                    addonId,
                    type,
                    searchViewModel,
                    homeViewModel,
                    null,
                    handler,
                    actionSlot as () -> Unit,
                    composer,
                    32768,
                )
            }
            // Route 17, the entity browse page. It has a RouteAction (0) for back and a
            // three-argument MediaRouteHandler (0), both per navController.
            17 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (navChanged || actionSlot === empty) {
                    actionSlot = RouteAction(navController, 0)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                val action = actionSlot as () -> Unit
                val navChanged1 = composerImpl.changedInstance(navController)
                var handlerSlot = composerImpl.rememberedValue()
                if (navChanged1 || handlerSlot === empty) {
                    handlerSlot = MediaRouteHandler(navController, 0)
                    composerImpl.updateRememberedValue(handlerSlot)
                }
                // TmdbEntityScreen gets null first, then the action and handler.
                TmdbEntityComposablesKt.TmdbEntityScreen(null, action, handlerSlot as (Any?, Any?, Any?) -> Unit, composer, 0)
            }
            16 -> detailScreen(scope, entry, composer, changed)
            20 -> playerScreen(scope, entry, composer, changed)
            // Route 21, the stream list of one video. Every callback here reads entry.arguments
            // when it runs, not at composition, so it uses whatever this entry carries at the
            // moment of the click.
            21 -> {
                val composerImpl = composer as e1.n0_2
                // Each lambda on this route captures both entry and navController, and both are
                // checked before its slot is reused.
                val playChanged = composerImpl.h(entry) or composerImpl.h(navController)
                var playSlot = composerImpl.R()
                val empty = e1.o_2.a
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
                // The play callback carries poster, backdrop, logo, content ids and the back flags
                // over from this route. Season and episode come from the caller and may be null.
                val playHandler = playSlot as (Any?, Any?, Any?, Any?, Any?) -> Unit
                val backChanged = composerImpl.h(entry) or composerImpl.h(navController)
                var backSlot = composerImpl.R()
                if (backChanged || backSlot === empty) {
                    // Back goes where the route says: the title's detail page (focused on this episode),
                    // home, or else the previous screen.
                    backSlot = {
                        val args = entry.arguments
                        val contentId = args.stringOrEmpty("contentId").ifEmpty { args.stringOrEmpty("videoId").substringBefore(':') }
                        when {
                            // The detail branch wins when both flags are set. contentId falls back
                            // to the part of videoId before the first colon, so "abc:1:2" gives
                            // "abc". Season and episode are parsed from strings, and "" gives
                            // null. popUpTo this destination with inclusive removes the stream
                            // list before the detail page opens.
                            args.flag("returnToDetailOnBack") -> navController.navigate(
                                DetailRoute.buildDetailUrl(
                                    contentId, args.stringOrEmpty("contentType"),
                                    returnFocusSeason = args.stringOrEmpty("season").toIntOrNull(),
                                    returnFocusEpisode = args.stringOrEmpty("episode").toIntOrNull(),
                                ),
                            ) { popUpTo(entry.destination.id) { inclusive = true } }
                            // Popping up to and including the existing home entry and then
                            // navigating to "home" leaves a single fresh home entry on the stack.
                            args.flag("returnToHomeOnBack") -> navController.navigate("home") { popUpTo("home") { inclusive = true } }
                            else -> navController.popBackStack()
                        }
                        Unit
                    }
                    composerImpl.updateRememberedValue(backSlot)
                }
                // The flags are read with flag, so only the exact string "true" counts. A missing
                // or different value falls through to a plain popBackStack.
                val backAction = backSlot as () -> Unit
                val selectChanged = composerImpl.h(entry) or composerImpl.h(navController)
                var selectSlot = composerImpl.R()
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
                // The detail page opened from a stream carries over only returnToHomeOnBack.
                // season and episode must be Int or null, or the cast throws.
                val selectHandler = selectSlot as (Any?, Any?, Any?, Any?) -> Unit
                val sourceChanged = composerImpl.h(entry) or composerImpl.h(navController)
                var sourceSlot = composerImpl.R()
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
                // The URL is opened by ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK lets startActivity work
                // from navController's context even if it is not an Activity. runCatching swallows
                // any failure, such as no app able to handle the URI, so the click does nothing.
                val sourceHandler = sourceSlot as (Any?, Any?) -> Unit
                val resultChanged = composerImpl.h(entry) or composerImpl.h(navController)
                var resultSlot = composerImpl.R()
                if (resultChanged || resultSlot === empty) {
                    // The chosen stream's playback info opens the player, with this route's back and resume flags.
                    resultSlot = { result: Any? ->
                        val info = result as StreamPlaybackInfo
                        // A torrent without a link plays by its hash.
                        val url = info.url ?: info.infoHash?.let { "torrent://$it" }
                        if (url != null) {
                            val args = entry.arguments
                            // Everything about the stream comes from info. Only the three back and
                            // resume flags come from this route's arguments, read by flag.
                            val route = PlayerRoutes.buildRoute(
                                url, info.title, info.streamName, info.year, info.headers, info.contentId, info.contentType,
                                info.contentName, info.poster, info.backdrop, info.logo, info.videoId, info.season, info.episode,
                                info.episodeTitle, info.bingeGroup, args.flag("returnToDetailOnBack"), args.flag("returnToHomeOnBack"),
                                args.flag("startFromBeginning"), info.filename, info.videoHash, info.videoSize, info.isExternal,
                                info.addonName, info.addonLogo, info.streamDescription, info.infoHash, info.fileIdx, info.sources,
                                info.contentLanguage, info.ytId, 0,
                            )
                            // The player is pushed on top of the stream list, so a plain back from
                            // the player returns here.
                            navController.navigate(route)
                        }
                    }
                    composerImpl.updateRememberedValue(resultSlot)
                }
                // StreamListScreen takes null, then the play, back, select, external-source and
                // result callbacks in that order.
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
            // Route 23, the IPTV home screen. It builds SettingsNavAction with 2 and
            // PlayerLauncher with 0.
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
                    composerImpl.o0(handlerSlot)
                }
                // IptvHomeScreen gets the view model, the action and the two-argument player
                // callback.
                IptvScreensKt.IptvHomeScreen(iptvViewModel, action, handlerSlot as (Any?, Any?) -> Unit, composer, 0)
            }
            24 -> iptvScreen(scope, entry, composer, changed)
            25 -> portalScreen(scope, entry, composer, changed)
            // Route 26, the anime screen. It uses RouteHandler with 5 and ScreenNavAction with 4,
            // both remembered per navController.
            26 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var handlerSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (navChanged || handlerSlot === empty) {
                    handlerSlot = RouteHandler(navController, 5)
                    composerImpl.updateRememberedValue(handlerSlot)
                }
                val handler = handlerSlot as (Any?) -> Unit
                val navChanged1 = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged1 || actionSlot === empty) {
                    actionSlot = ScreenNavAction(navController, 4)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                // AnimeScreen gets null first, then the handler and the action.
                AnimeScreensKt.AnimeScreen(null, handler, actionSlot as () -> Unit, composer, 0)
            }
            27 -> companyListScreen(scope, entry, composer, changed)
            28 -> companyOverviewScreen(scope, entry, composer, changed)
            // Route 15, discover. It is built like route 17, with RouteAction 18 and
            // MediaRouteHandler 3.
            15 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (navChanged || actionSlot === empty) {
                    actionSlot = RouteAction(navController, 18)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                val action = actionSlot as () -> Unit
                val navChanged1 = composerImpl.changedInstance(navController)
                var handlerSlot = composerImpl.rememberedValue()
                if (navChanged1 || handlerSlot === empty) {
                    handlerSlot = MediaRouteHandler(navController, 3)
                    composerImpl.updateRememberedValue(handlerSlot)
                }
                // DiscoverScreen gets null, the action and the three-argument handler.
                DiscoverUiKt.DiscoverScreen(null, action, handlerSlot as (Any?, Any?, Any?) -> Unit, composer, 0)
            }
            // Route 5, authentication. Its one callback is RouteAction with 7.
            5 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = RouteAction(navController, 7)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                // Unlike most screens here, AuthScreen takes the action first and null second.
                AuthScreenKt.AuthScreen(actionSlot as () -> Unit, null, composer, 0)
            }
            // Route 7, home selection. It uses RouteHandler with 2 and RouteAction with 15.
            7 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var handlerSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (navChanged || handlerSlot === empty) {
                    handlerSlot = RouteHandler(navController, 2)
                    composerImpl.updateRememberedValue(handlerSlot)
                }
                val handler = handlerSlot as (Any?) -> Unit
                val navChanged1 = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged1 || actionSlot === empty) {
                    actionSlot = RouteAction(navController, 15)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                // HomeSelectScreen gets null, the one-argument handler and the action.
                HomeScreensKt.HomeSelectScreen(null, handler, actionSlot as () -> Unit, composer, 0)
            }
            // Route 8, home info. Its only callback is RouteAction with 5.
            8 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = RouteAction(navController, 5)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                // HomeInfoScreen gets null, then the action.
                HomeScreensKt.HomeInfoScreen(null, actionSlot as () -> Unit, composer, 0)
            }
            // Route 9, home modes. It uses MediaRouteHandler with 2 and RouteAction with 6.
            9 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var handlerSlot = composerImpl.rememberedValue()
                val empty = app.state.ComposerCompanion.Empty
                if (navChanged || handlerSlot === empty) {
                    handlerSlot = MediaRouteHandler(navController, 2)
                    composerImpl.updateRememberedValue(handlerSlot)
                }
                val handler = handlerSlot as (Any?, Any?, Any?) -> Unit
                val navChanged1 = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged1 || actionSlot === empty) {
                    actionSlot = RouteAction(navController, 6)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                // HomeModesScreen gets null, the three-argument handler and the action.
                HomeScreensKt.HomeModesScreen(null, handler, actionSlot as () -> Unit, composer, 0)
            }
            // Route 18, catalogue overview. Its only callback is RouteAction with 26.
            18 -> {
                val composerImpl = composer as androidx.compose.runtime.Composer
                val navChanged = composerImpl.changedInstance(navController)
                var actionSlot = composerImpl.rememberedValue()
                if (navChanged || actionSlot === app.state.ComposerCompanion.Empty) {
                    actionSlot = RouteAction(navController, 26)
                    composerImpl.updateRememberedValue(actionSlot)
                }
                // CatalogOverview gets null, then the action.
                CatalogScreensKt.CatalogOverview(null, actionSlot as () -> Unit, composer, 0)
            }
            // The other routes are in
            // ComposableRoutes.2.kt until their screens and callbacks are in the build; the NavHost
            // registers only the routes here.
        }
    }
}
