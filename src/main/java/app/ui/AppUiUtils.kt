package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.ComposableRouteContent
import app.navigation.DetailRoute
import app.navigation.PlayerRoutes
import app.navigation.ComposableRoutes
import app.navigation.NavComposableBlock
import app.state.bridge
import app.ui.detail.CastDetailScreen
import app.ui4.CatalogOrderScreen
import app.ui4.HttpProvidersScreen
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.SettingsAction
import com.teltavan.tv.ProfileSelectRoute
import com.teltavan.tv.ReaderRoute
import com.teltavan.tv.SplashRoute

/** Composables the app's code in compiled form calls here (explicit composer and $changed). */
object AppUiUtils {
    /**
     * The app's NavHost: the route table, starting at "splash" (then "profile_select", then "home"). Each destination's content is the
     * route class of the first commit for it (ComposableRoutes, ComposableRouteContent, the *Route
     * classes); a route is registered here once its screen is in the build. [navBarHidden] is for
     * NavComposableBlock's destinations (addon manager, browse, library, settings); settings, the
     * add-on manager and the library are in the build.
     */
    @JvmStatic
    fun NavigationHost(navController: NavController, navBarHidden: Boolean, composer: Composer, changed: Int) {
        // The shell's controller is rememberNavController()'s.
        val nav = navController as NavHostController
        bridge(composer) {
            NavHost(nav, startDestination = "splash") {
                // The start destination; each of the first two leaves the back stack as it hands on.
                composable("splash") { SplashRoute(nav)(this, it) }
                composable("profile_select") { ProfileSelectRoute(nav)(this, it) }
                composable("home", content = route(ComposableRoutes(nav, 19)))
                // The query names are those PlayerRoutes.buildRoute writes; it leaves out the unset ones.
                composable(
                    PlayerRoutes.ROUTE,
                    content = route(ComposableRoutes(nav, 20)),
                )
                // The stream list of a title or episode, as DetailedMediaItemFactory.create builds it.
                composable(
                    "stream/{videoId}/{contentType}/{title}?poster={poster}&backdrop={backdrop}&logo={logo}" +
                        "&season={season}&episode={episode}&episodeName={episodeName}&genres={genres}&year={year}" +
                        "&contentId={contentId}&contentName={contentName}&runtime={runtime}&manualSelection={manualSelection}" +
                        "&returnToDetailOnBack={returnToDetailOnBack}&returnToHomeOnBack={returnToHomeOnBack}" +
                        "&startFromBeginning={startFromBeginning}&contentLanguage={contentLanguage}",
                    content = route(ComposableRoutes(nav, 21)),
                )
                composable("music", content = route(ComposableRouteContent(nav, 0)))
                composable("music_player", content = route(ComposableRouteContent(nav, 1)))
                composable("audiobooks", content = route(ComposableRouteContent(nav, 2)))
                composable("audiobook_player", content = route(ComposableRouteContent(nav, 3)))
                // SettingsNavAction's "manage_profiles": the profile picker in Management mode.
                composable("manage_profiles", content = route(ComposableRouteContent(nav, 7)))
                // SettingsNavAction's "auth_qr_sign_in": the sign-in screen (QR code, or email on a server that offers it).
                composable("auth_qr_sign_in", content = route(ComposableRoutes(nav, 5)))
                // DetailRoute.buildDetailUrl's route; MultiModeAction and CatalogRowLambda name it so.
                composable(
                    "detail/{itemId}/{itemType}?addonBaseUrl={addonBaseUrl}&returnFocusSeason={returnFocusSeason}&returnFocusEpisode={returnFocusEpisode}&returnToHomeOnBack={returnToHomeOnBack}&heroBackdropUrl={heroBackdropUrl}&playOnLoad={playOnLoad}&manualSelection={manualSelection}",
                    content = route(ComposableRoutes(nav, 16)),
                )
                // ItemActionHandler kind 8's route, which the title page's cast row opens: the person and their
                // credits (CastDetailScreen); a credit opens its title's page.
                composable(
                    "cast_detail/{personId}/{personName}?preferCrew={preferCrew}",
                    arguments = listOf(navArgument("preferCrew") { type = NavType.BoolType; defaultValue = false }),
                ) {
                    CastDetailScreen(
                        onBackPress = { nav.popBackStack() },
                        onNavigateToDetail = { id, type, _ -> nav.navigate(DetailRoute.buildDetailUrl(id, type, null)) },
                    )
                }
                composable("search", content = route(ComposableRoutes(nav, 22)))
                // TmdbEntityBrowseRoute.buildCatalogSeeAllUrl's route; fromSearch is read as a Boolean.
                composable(
                    "catalog_see_all/{catalogId}/{addonId}/{type}?fromSearch={fromSearch}",
                    arguments = listOf(navArgument("fromSearch") { type = NavType.BoolType; defaultValue = false }),
                    content = route(ComposableRoutes(nav, 14)),
                )
                // TmdbEntityBrowseRoute.buildTmdbEntityBrowseUrl's route: a company's or network's titles (search's and discover's company cards).
                composable(
                    "tmdb_entity_browse/{entityKind}/{entityId}/{entityName}?sourceType={sourceType}",
                    arguments = listOf(navArgument("entityId") { type = NavType.IntType }),
                    content = route(ComposableRoutes(nav, 17)),
                )
                // NavActionHandler kind 6's route for every experience mode but the essential one: the home layouts' choice.
                composable("layout_selection", content = route(ComposableRoutes(nav, 18)))
                // SettingsNavAction 25 and the sidebar (discover placed there) open it.
                composable("discover", content = route(ComposableRoutes(nav, 15)))
                composable("iptv", content = route(ComposableRoutes(nav, 23)))
                composable("iptv_portals", content = route(ComposableRoutes(nav, 24)))
                composable(
                    "iptv_portal_browser/{portalUrl}/{portalUser}/{portalPass}?portalName={portalName}&portalExpiry={portalExpiry}",
                    content = route(ComposableRoutes(nav, 25)),
                )
                // NavComposableBlock's settings kind: any kind past the add-on manager, browse and library.
                // It implements the JVM Function4 that Kotlin's function types compile to.
                @Suppress("UNCHECKED_CAST")
                composable("settings", content = route(NavComposableBlock(navBarHidden, nav, 3) as Any as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit))
                // Its add-on manager kind, which settings' add-ons entry (SettingsNavAction 10) opens.
                @Suppress("UNCHECKED_CAST")
                composable("addon_manager", content = route(NavComposableBlock(navBarHidden, nav, 0) as Any as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit))
                // Its library kind, the sidebar's library entry.
                @Suppress("UNCHECKED_CAST")
                composable("library", content = route(NavComposableBlock(navBarHidden, nav, 2) as Any as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit))
                // The add-on manager's catalog-order link (SettingsNavAction 22).
                composable("catalog_order") { CatalogOrderScreen() }
                // NavActionHandler kind 2's route; a blank id makes a new collection.
                composable(
                    "collection_editor?collectionId={collectionId}",
                    arguments = listOf(navArgument("collectionId") { type = NavType.StringType; defaultValue = "" }),
                    content = route(ComposableRoutes(nav, 8)),
                )
                // The add-on manager's collections link (SettingsNavAction 23); a collection opens its editor.
                composable("collections", content = route(ComposableRoutes(nav, 7)))
                // A collection's folder card on home (TaggedFunction2 kind 0); a card opens its title's page.
                composable("folder_detail/{collectionId}/{folderId}", content = route(ComposableRoutes(nav, 9)))
                // Its stream-providers link (SettingsNavAction 24).
                composable("teltavan_http_providers") { HttpProvidersScreen() }
                // SettingsNavAction 16's plugins: the first commit holds no screen of its own for it, and the
                // profile's plugin repositories are the rows of the providers screen.
                composable("plugins") { HttpProvidersScreen() }
                composable("anime", content = route(ComposableRoutes(nav, 26)))
                composable("anime_search", content = route(ComposableRouteContent(nav, 4)))
                // AnimeDetailRoute's route; the home's item contents leave out the query.
                composable("anime_detail/{animeId}?heroBackdropUrl={heroBackdropUrl}", content = route(ComposableRouteContent(nav, 5)))
                // AnimeStreamRoute.buildStreamUrl's route.
                composable(
                    "anime_stream/{animeId}/{episodeNumber}?title={title}&poster={poster}&backdrop={backdrop}&episodeTitle={episodeTitle}&totalEpisodes={totalEpisodes}&isAdult={isAdult}",
                    content = route(ComposableRouteContent(nav, 6)),
                )
                composable("manga", content = route(ComposableRoutes(nav, 27)))
                composable("manga_detail/{seriesId}?heroBackdropUrl={heroBackdropUrl}", content = route(ComposableRoutes(nav, 28)))
                composable("manga_reader/{seriesId}/{chapterId}?chapterIndex={chapterIndex}&pageIndex={pageIndex}") {
                    ReaderRoute(nav)(this, it)
                }
                // SettingsNavAction 4's route: the tracking page, whose Trakt card opens the Trakt connection screen.
                composable("trakt") { SettingsAction.ConnectionScreen(hiltViewModel(), hiltViewModel(), hiltViewModel()) { nav.popBackStack() } }
            }
        }
    }

    // The route classes are composable lambdas in compiled form: (scope, entry, composer, $changed).
    @Suppress("UNCHECKED_CAST")
    private fun route(content: (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit) =
        content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
}
