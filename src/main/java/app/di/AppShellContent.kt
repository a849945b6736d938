/*
 * Renders the main shell for one composition. It reads UI preferences from settingsState, keeps a
 * navigation controller and a route override, and takes the active route from the override or else
 * the back stack. A chain of effects then acts on the current route: auto-next from the external
 * player, the launch arguments, a pending stream intent, a pending deep link, frame-metrics
 * tagging, and leaving discover when it is switched off. It then builds the sidebar route set and
 * items, the back-press callback and the update view model's callbacks. All of these go to
 * UpdateBannerHost, whose content is a ProfileContentLambda. Most objects are cached in the
 * composer and rebuilt only when the values they depend on change.
 */
package app.di


import keyscroll.StringResources
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Animation
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import banner.UpdateBanner
import com.teltavan.tv.MainActivity
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.UserProfile
import android.util.Log
import android.widget.Toast
import androidx.metrics.performance.PerformanceMetricsState
import app.navigation.DetailedMediaItemFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import nav.NavigationHelper
import routes.RouteOverrideEffect
import sidebar.FlagResetEffect
import app.update.UpdateUiState
import app.update.UpdateViewModel
import e1.R
import e1.U
import e1.d
import e1.f
import e1.h
import e1.j
import e1.o0

// Composable content lambda: the main shell surface (HomeScaffoldContent's Surface content, given
// the launch values AppRoot takes). Its second variant, the entity browse box, is
// app.browse.EntityBoxContent; the field names still carry both meanings.
class AppShellContent : Function3<Any?, Any?, Any?, Any?> {
    /** Always 0, the shell. */
    val variant: Int
    /**
     * Each field below holds one shell launch value as Any?. invoke casts it back to the type the
     * constructor stored, so every field must keep the type its constructor parameter has.
     */
    val activityOrImageRequest: Any?
    val destinationOrBrowseData: Any?
    val contentTypeOrDensity: Any?
    val launchModeOrScrollSpec: Any?
    val videoIdOrGridState: Any?
    val titleOrFocusRequester: Any?
    val posterOrCardStyle: Any?
    val backdropOrSavedKeys: Any?
    val logoOrWatchedKeys: Any?
    val seasonOrEntityCardClick: Any?
    val episodeOrCardFocused: Any?
    val episodeTitleOrFocusedIndex: Any?
    val contextOrCardStatus: Any?
    val discoverLocationOrCardProgress: Any?
    val settingsState: androidx.compose.runtime.State<*>
    /**
     * Not read here. It is passed as it stands to ProfileContentLambda.
     */
    val sidebarState: androidx.compose.runtime.MutableState<Boolean>
    /**
     * Cast back to UserProfile? in invoke and forwarded to ProfileContentLambda unchanged.
     */
    val profileOrCardExtras: Any?
    val avatarUrlOrCardAction: Any?
    val overlayState: androidx.compose.runtime.State<*>

    /**
     * Stores each argument in its field in the same order. The shell variant is the only one this
     * constructor builds.
     */
    constructor(
        activity: MainActivity,
        initialDestination: String?,
        initialContentType: String?,
        initialLaunchMode: String?,
        initialVideoId: String?,
        initialTitle: String?,
        initialPoster: String?,
        initialBackdrop: String?,
        initialLogo: String?,
        initialSeason: Int?,
        initialEpisode: Int?,
        initialEpisodeTitle: String?,
        context: Context,
        discoverLocation: DiscoverLocation?,
        settingsState: androidx.compose.runtime.State<*>,
        sidebarState: androidx.compose.runtime.MutableState<Boolean>,
        profile: UserProfile?,
        avatarUrl: String?,
        overlayState: androidx.compose.runtime.State<*>,
    ) {
        variant = 0
        activityOrImageRequest = activity
        destinationOrBrowseData = initialDestination
        contentTypeOrDensity = initialContentType
        launchModeOrScrollSpec = initialLaunchMode
        videoIdOrGridState = initialVideoId
        titleOrFocusRequester = initialTitle
        posterOrCardStyle = initialPoster
        backdropOrSavedKeys = initialBackdrop
        logoOrWatchedKeys = initialLogo
        seasonOrEntityCardClick = initialSeason
        episodeOrCardFocused = initialEpisode
        episodeTitleOrFocusedIndex = initialEpisodeTitle
        contextOrCardStatus = context
        discoverLocationOrCardProgress = discoverLocation
        this.settingsState = settingsState
        this.sidebarState = sidebarState
        profileOrCardExtras = profile
        avatarUrlOrCardAction = avatarUrl
        this.overlayState = overlayState
    }

    /**
     * Only p2, the composer, and p3, the change bits, are used; p1 is ignored. A variant other
     * than 0 would fall through to the final return and draw nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each cached read below is compared with this marker using ===. A match is treated as
        // nothing stored yet, so the value is built and stored.
        val empty = e1.o_2.a
        when (variant) {
            0 -> {
                // These casts cannot fail for values set by the constructor, since it takes
                // exactly these types. Nullable launch values stay null when no launch argument
                // was given.
                val activity = activityOrImageRequest as MainActivity
                val initialDestination = destinationOrBrowseData as String?
                val initialContentType = contentTypeOrDensity as String?
                val initialLaunchMode = launchModeOrScrollSpec as String?
                val initialVideoId = videoIdOrGridState as String?
                val initialTitle = titleOrFocusRequester as String?
                val initialPoster = posterOrCardStyle as String?
                val initialBackdrop = backdropOrSavedKeys as String?
                val initialLogo = logoOrWatchedKeys as String?
                val initialSeason = seasonOrEntityCardClick as Int?
                val initialEpisode = episodeOrCardFocused as Int?
                val initialEpisodeTitle = episodeTitleOrFocusedIndex as String?
                val context = contextOrCardStatus as Context
                val location = discoverLocationOrCardProgress as DiscoverLocation?
                val profile = profileOrCardExtras as UserProfile?
                val avatarUrl = avatarUrlOrCardAction as String?
                val composer = p2 as e1.p_2
                // The change bits from the caller decide whether this body may be skipped.
                val changed = p3 as Int
                // Only a pattern with bit 4 set and bit 0 clear yields false. For example, 0x10
                // and 0x11 gives 16, so false. 0x11 gives 17 and 0 gives 0, so both are true.
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val settings = settingsState
                    // The prefs are cast three times from the same settings.value, so all three
                    // flags come from one snapshot read per pass.
                    val reduceMotion = (settings.value as MainUiPrefs).reduceMotion
                    val animationsEnabled = (settings.value as MainUiPrefs).animationsEnabled
                    // Blur needs RenderEffect, available from API 31.
                    val useBlur = (settings.value as MainUiPrefs).blurBackgrounds && Build.VERSION.SDK_INT >= 31
                    // Animation runs only when it is enabled and reduce-motion is off. With
                    // enabled=true and reduceMotion=true, animate is false.
                    val animate = animationsEnabled && !reduceMotion
                    // Read here, before the other effects, and used by the deep-link effect
                    // further down.
                    val pendingRouteState = e1.j_2.d(activity.pendingRoute, composer)

                    // Navigation controller, restored across configuration changes (rememberNavController:
                    // its saver and factory were inlined here).
                    val navController: androidx.navigation.NavHostController =
                        app.state.bridge(composer) { androidx.navigation.compose.rememberNavController() }

                    // The override starts as a null state. While it holds a route, that route wins
                    // over the back stack.
                    var routeOverride = composerImpl.R()
                    if (routeOverride === empty) {
                        routeOverride = e1.j_2.t(null)
                        composerImpl.o0(routeOverride)
                    }
                    val routeOverrideState = routeOverride as androidx.compose.runtime.MutableState<String?>
                    // The back-stack flow is read with an initial null, so currentRoute stays null
                    // until the graph shows a destination. The effects below return early while it
                    // is null.
                    val backStackEntry = e1.j_2.c(navController.currentBackStackEntryFlow, null, null, composer, 48, 2).value as androidx.navigation.NavBackStackEntry?
                    val currentRoute = backStackEntry?.destination?.route
                    // With an override of "search" and a back-stack route of "home", activeRoute
                    // is "search". With a null override it is "home".
                    val overriddenRoute = routeOverrideState.value as String?
                    val activeRoute = overriddenRoute ?: currentRoute

                    var overrideEffect = composerImpl.R()
                    if (overrideEffect === empty) {
                        // Created once and handed the override state. It is passed to the composer
                        // together with currentRoute on the next line.
                        overrideEffect = RouteOverrideEffect(routeOverrideState, null, 1)
                        composerImpl.o0(overrideEffect)
                    }
                    e1.h0_2.d(composer, currentRoute, overrideEffect as Function2<Any?, Any?, Any?>)

                    // Both checks run because `or` does not short-circuit. A new activity or
                    // controller rebuilds the auto-next collector.
                    val controllerChanged = composerImpl.h(activity) or composerImpl.h(navController)
                    var controllerEffect = composerImpl.R()
                    if (controllerChanged || controllerEffect === empty) {
                        // Auto-next from the external player: each event the tracker posts opens the
                        // next episode's stream page once.
                        val effect: suspend CoroutineScope.() -> Unit = {
                            val transition = activity.externalPlaybackTracker.autoNextTransition
                            transition.filterNotNull().collect { next ->
                                if (transition.compareAndSet(next, null)) {
                                    // The log names season, episode and video id so an auto-next
                                    // jump can be traced.
                                    Log.d("MainActivity", "autoPlayNext received: S" + next.nextSeason + "E" + next.nextEpisode + " videoId=" + next.nextVideoId + "; navigating to Stream")
                                    // Each accepted transition opens one DetailedMediaItem.
                                    // returnToDetailOnBack is true only when the content type is
                                    // "series" in any letter case.
                                    NavigationHelper.navigateTo(
                                        navController,
                                        DetailedMediaItemFactory.create(
                                            next.nextVideoId, next.contentType, next.contentName, next.poster, next.backdrop, next.logo,
                                            next.nextSeason, next.nextEpisode, year = next.year, contentId = next.contentId,
                                            contentName = next.contentName, returnToDetailOnBack = next.contentType.equals("series", true),
                                        ),
                                        null, 6,
                                    )
                                }
                            }
                        }
                        controllerEffect = effect
                        composerImpl.updateRememberedValue(controllerEffect)
                    }
                    e1.h0_2.d(composer, navController, controllerEffect as Function2<Any?, Any?, Any?>)

                    // Every launch argument plus currentRoute and navController is compared.
                    // PlayStreamAction is rebuilt when any one of them differs, so adding a
                    // constructor argument that the effect uses also means adding it here.
                    val launchArgsChanged = composerImpl.changed(currentRoute) or composerImpl.changed(initialDestination) or
                        composerImpl.changed(initialContentType) or composerImpl.changed(initialLaunchMode) or composerImpl.changed(initialVideoId) or
                        composerImpl.changed(initialTitle) or composerImpl.changedInstance(navController) or composerImpl.changed(initialPoster) or
                        composerImpl.changed(initialBackdrop) or composerImpl.changed(initialLogo) or composerImpl.changed(initialSeason) or
                        composerImpl.changed(initialEpisode) or composerImpl.changed(initialEpisodeTitle)
                    // The launch values are taken once, on the first route shown, as the pending intent
                    // and deep link below are: the effect reruns on every route change, and BACK from
                    // the title must not open it again. Saveable: a recreated activity reads them again.
                    val launchTaken = app.state.bridge(composer) { rememberSaveable { mutableStateOf(false) } }
                    var launchArgsEffect = composerImpl.rememberedValue()
                    if (launchArgsChanged || launchArgsEffect === empty) {
                        // Built once per change of the compared values. The effect calls it with
                        // its own CoroutineScope.
                        val launch = PlayStreamAction(
                            currentRoute, initialDestination, initialContentType, initialLaunchMode, initialVideoId, initialTitle, navController,
                            initialPoster, initialBackdrop, initialLogo, initialSeason, initialEpisode, initialEpisodeTitle,
                        )
                        val effect: suspend CoroutineScope.() -> Unit = effect@{
                            // Nothing happens before the first route or after the launch has been
                            // taken. A rerun on a later route change therefore returns here.
                            if (currentRoute == null || launchTaken.value) return@effect
                            // The flag is set before the action runs, so the action is not retried
                            // on a later route even if it throws.
                            launchTaken.value = true
                            launch(this)
                        }
                        launchArgsEffect = effect
                        composerImpl.updateRememberedValue(launchArgsEffect)
                    }
                    e1.h0_2.f(navController, currentRoute, launchArgsEffect as Function2<Any?, Any?, Any?>, composer)

                    // The intent effect is keyed on the controller, a constant true, the current
                    // intent and the route. A new intent or a route change makes it run again.
                    val intentKeys = arrayOfNulls<Any>(4)
                    intentKeys[0] = navController
                    val intentState = e1.j_2.d(activity.pendingIntent, composer)
                    intentKeys[1] = true
                    intentKeys[2] = intentState.value as Intent?
                    intentKeys[3] = currentRoute
                    // Checks the route, the intent state, the activity and the controller.
                    val intentChanged = composerImpl.f(currentRoute) or composerImpl.f(intentState) or
                        composerImpl.h(activity) or composerImpl.h(navController)
                    var intentEffect = composerImpl.R()
                    if (intentChanged || intentEffect === empty) {
                        // A stream intent from onNewIntent opens like the launch extras do (data.local's
                        // handleIncomingIntent, out, is the same step over another version's route
                        // factory). The activity's pending intent is cleared before the extras are
                        // read, so it is dropped even when nothing navigates.
                        val effect: suspend CoroutineScope.() -> Unit = effect@{
                            // Returns when no route is shown yet; the intent stays pending and is
                            // handled once a route exists.
                            if (currentRoute == null) return@effect
                            // With no pending intent the effect ends here and clears nothing.
                            val intent = intentState.value as Intent? ?: return@effect
                            activity.pendingIntent.value = null
                            PlayStreamAction(
                                currentRoute, intent.getStringExtra("contentId"), intent.getStringExtra("contentType"),
                                intent.getStringExtra("launchMode"), intent.getStringExtra("videoId"), intent.getStringExtra("name"),
                                navController, intent.getStringExtra("poster"), intent.getStringExtra("backdrop"), intent.getStringExtra("logo"),
                                intent.getIntExtra("season", -1).takeIf { it >= 0 }, intent.getIntExtra("episode", -1).takeIf { it >= 0 },
                                intent.getStringExtra("episodeTitle"),
                            ).invoke(this)
                        }
                        intentEffect = effect
                        composerImpl.updateRememberedValue(intentEffect)
                    }
                    e1.h0_2.g(intentKeys, intentEffect as Function2<Any?, Any?, Any?>, composer)

                    // Same key shape as the intent effect, with the pending deep-link string in
                    // place of the intent.
                    val pendingRouteKeys = arrayOf<Any?>(navController, true, pendingRouteState.value as String?, currentRoute)
                    val pendingRouteChanged = composerImpl.f(currentRoute) or composerImpl.f(pendingRouteState) or
                        // The context is checked as well because the failure toast uses it.
                        composerImpl.h(navController) or composerImpl.h(activity) or composerImpl.h(context)
                    var pendingRouteEffect = composerImpl.R()
                    if (pendingRouteChanged || pendingRouteEffect === empty) {
                        // A deep link waits until the graph shows its first destination; it is taken
                        // once, and a link naming no route of the graph is dropped with a notice.
                        val effect: suspend CoroutineScope.() -> Unit = effect@{
                            // Like the intent effect, a link waits here until the graph has a
                            // current route.
                            if (currentRoute == null) return@effect
                            val raw = pendingRouteState.value as String? ?: return@effect
                            // Cleared before navigating, so a link that fails is not retried on
                            // the next route change.
                            activity.pendingRoute.value = null
                            val route = raw.substringAfter("://").trim('/')
                            try {
                                // Only IllegalArgumentException is caught. Any other exception
                                // leaves the effect uncaught.
                                NavigationHelper.navigateTo(navController, route, null, 6)
                            } catch (e: IllegalArgumentException) {
                                Log.w("MainActivity", "deep link names no route: $raw")
                                // The toast shows the raw link text as received, scheme included.
                                Toast.makeText(context, raw, Toast.LENGTH_SHORT).show()
                            }
                        }
                        composerImpl.updateRememberedValue(effect)
                        pendingRouteEffect = effect
                    }
                    e1.h0_2.g(pendingRouteKeys, pendingRouteEffect as Function2<Any?, Any?, Any?>, composer)

                    // The view is used to find the metrics holder of this hierarchy.
                    val view = composerImpl.j(LocalView) as View
                    // Rebuilt for a new view or a new active route, so the override is also what
                    // gets tagged.
                    val viewChanged = composerImpl.h(view) or composerImpl.f(activeRoute)
                    var viewEffect = composerImpl.R()
                    if (viewChanged || viewEffect === empty) {
                        // Frame metrics (JankStats, which the activity starts) are tagged with the
                        // screen being shown.
                        val effect: suspend CoroutineScope.() -> Unit = {
                            val metrics = PerformanceMetricsState.getHolderForHierarchy(view).state
                            if (activeRoute != null) metrics?.putState("Route", activeRoute) else metrics?.removeState("Route")
                        }
                        viewEffect = effect
                        composerImpl.updateRememberedValue(viewEffect)
                    }
                    e1.h0_2.d(composer, activeRoute, viewEffect as Function2<Any?, Any?, Any?>)

                    // A null location maps to -1, so it never compares equal to the ordinal 0 of
                    // the first enum value.
                    val discoverChanged = composerImpl.d(location?.ordinal ?: -1) or composerImpl.f(activeRoute) or
                        composerImpl.h(navController)
                    var discoverEffect = composerImpl.R()
                    if (discoverChanged || discoverEffect === empty) {
                        // The effect sees activeRoute, so an override also feeds the discover
                        // handling.
                        // Discover switched off while it is shown: leave it.
                        val effect: suspend CoroutineScope.() -> Unit = {
                            if (location == DiscoverLocation.OFF && activeRoute == "discover") navController.popBackStack()
                        }
                        discoverEffect = effect
                        composerImpl.updateRememberedValue(discoverEffect)
                    }
                    e1.h0_2.f(location, activeRoute, discoverEffect as Function2<Any?, Any?, Any?>, composer)

                    // This check is separate from the one at the discover effect; both compare the
                    // same -1 or ordinal key.
                    val locationChanged = composerImpl.d(location?.ordinal ?: -1)
                    var rememberedRoutes = composerImpl.R()
                    // Only a change in location rebuilds this set. These route strings must match
                    // the DrawerItem routes built below, and "discover" is present only when location
                    // is IN_SIDEBAR.
                    if (locationChanged || rememberedRoutes === empty) {
                        // There are nine routes, or ten when discover is IN_SIDEBAR. Labels are
                        // not part of the set, so a change of language does not rebuild it.
                        rememberedRoutes = buildSet<String> {
                            add("home")
                            add("library")
                            add("iptv")
                            add("anime")
                            add("manga")
                            add("music")
                            add("audiobooks")
                            add("search")
                            add("settings")
                            if (location == DiscoverLocation.IN_SIDEBAR) {
                                add("discover")
                            }
                        }
                        composerImpl.o0(rememberedRoutes)
                    }
                    val topLevelRoutes = rememberedRoutes as Set<*>

                    // Each label is read through the composer. The item list below is rebuilt when
                    // any of them changes, so a change of language refreshes the sidebar text.
                    val homeLabel = wb.m_2.M(com.teltavan.tv.R.string.nav_home, composer)
                    val libraryLabel = wb.m_2.M(com.teltavan.tv.R.string.nav_library, composer)
                    val iptvLabel = wb.m_2.M(com.teltavan.tv.R.string.nav_iptv, composer)
                    val animeLabel = wb.m_2.M(com.teltavan.tv.R.string.nav_anime, composer)
                    val mangaLabel = wb.m_2.M(com.teltavan.tv.R.string.nav_manga, composer)
                    val musicLabel = wb.m_2.M(com.teltavan.tv.R.string.nav_music, composer)
                    val audiobooksLabel = wb.m_2.M(com.teltavan.tv.R.string.nav_audiobooks, composer)
                    val discoverLabel = wb.m_2.M(com.teltavan.tv.R.string.nav_discover, composer)
                    val searchLabel = wb.m_2.M(com.teltavan.tv.R.string.nav_search, composer)
                    val settingsLabel = wb.m_2.M(com.teltavan.tv.R.string.nav_settings, composer)
                    val labelsChanged = composerImpl.f(homeLabel) or composerImpl.f(libraryLabel) or
                        composerImpl.f(iptvLabel) or composerImpl.f(animeLabel) or composerImpl.f(mangaLabel) or
                        composerImpl.f(musicLabel) or composerImpl.f(audiobooksLabel) or composerImpl.f(discoverLabel) or
                        composerImpl.f(searchLabel) or composerImpl.f(settingsLabel)
                    // Same -1 or ordinal key as above, built without the elvis operator.
                    val locationKey = if (location == null) -1 else location.ordinal
                    // Items depend on both the labels and the discover location. The route set
                    // above depends only on the location.
                    val itemsChanged = labelsChanged or composerImpl.d(locationKey)
                    var rememberedItems = composerImpl.R()
                    if (itemsChanged || rememberedItems === empty) {
                        // The sidebar order is home, library, iptv, anime, manga, music,
                        // audiobooks, the optional discover, search, then settings.
                        rememberedItems = buildList<DrawerItem> {
                            // Material icons are built on first use and cached.
                            val homeIcon = Icons.Filled.Home
                            add(DrawerItem("home", homeLabel, icon = homeIcon))
                            // Library, search and settings pass a raw resource as their third
                            // argument. The other items pass a Material icon instead.
                            val libraryAnimation: Int? = com.teltavan.tv.R.raw.sidebar_library
                            add(DrawerItem("library", libraryLabel, libraryAnimation))
                            val iptvIcon = Icons.Filled.LiveTv
                            add(DrawerItem("iptv", iptvLabel, icon = iptvIcon))
                            val animeIcon = Icons.Filled.Animation
                            add(DrawerItem("anime", animeLabel, icon = animeIcon))
                            val mangaIcon = Icons.AutoMirrored.Filled.MenuBook
                            add(DrawerItem("manga", mangaLabel, icon = mangaIcon))
                            val musicIcon = Icons.Filled.MusicNote
                            add(DrawerItem("music", musicLabel, icon = musicIcon))
                            val audiobooksIcon = Icons.Filled.Headphones
                            add(DrawerItem("audiobooks", audiobooksLabel, icon = audiobooksIcon))
                            if (location == DiscoverLocation.IN_SIDEBAR) {
                                val discoverIcon = Icons.Filled.Explore
                                add(DrawerItem("discover", discoverLabel, icon = discoverIcon))
                            }
                            val searchAnimation: Int? = com.teltavan.tv.R.raw.sidebar_search
                            add(DrawerItem("search", searchLabel, searchAnimation))
                            val settingsAnimation: Int? = com.teltavan.tv.R.raw.sidebar_settings
                            add(DrawerItem("settings", settingsLabel, settingsAnimation))
                        }
                        composerImpl.o0(rememberedItems)
                    }
                    // The list always starts with home, so it is never empty and first() below
                    // cannot throw.
                    val navItems = rememberedItems as List<DrawerItem>

                    // Nested routes ("route/...") select their top-level entry.
                    val matchedRoute = navItems.firstOrNull {
                        // Items are checked in list order. "library/detail/42" selects library,
                        // while "libraryx" matches nothing, since the prefix must end in "/".
                        activeRoute == it.route || (activeRoute != null && activeRoute.startsWith(it.route + "/"))
                    }?.route
                    // When nothing matches, for example a null route or "player/...", the first
                    // item, home, is selected and matchedRoute stays null.
                    val selectedItem = navItems.firstOrNull { it.route == matchedRoute } ?: navItems.first()

                    // This version keeps no back-press setting: a first BACK at the top always asks
                    // to confirm the exit.
                    var confirmExit = composerImpl.rememberedValue()
                    if (confirmExit === empty) {
                        // Starts true and is never set to false in this file.
                        confirmExit = app.state.ComposerKt.mutableStateOf(true)
                        composerImpl.updateRememberedValue(confirmExit)
                    }
                    val backPressModeState = confirmExit as androidx.compose.runtime.State<Boolean>
                    var backPressed = composerImpl.rememberedValue()
                    if (backPressed === empty) {
                        // Starts false. The first press sets it, and FlagResetEffect is handed
                        // this state.
                        backPressed = e1.j_2.t(false)
                        composerImpl.o0(backPressed)
                    }
                    val backPressedOnceState = backPressed as androidx.compose.runtime.MutableState<Boolean>
                    val backPressedOnce = backPressedOnceState.value as Boolean
                    var resetEffect = composerImpl.R()
                    if (resetEffect === empty) {
                        resetEffect = FlagResetEffect(backPressedOnceState, null, 2)
                        composerImpl.o0(resetEffect)
                    }
                    // Passed backPressedOnce, so the reset effect is keyed on the armed flag
                    // changing.
                    e1.h0_2.d(composer, backPressedOnce, resetEffect as Function2<Any?, Any?, Any?>)
                    val backChanged = composerImpl.f(backPressModeState) or composerImpl.h(activity)
                    var backCallback = composerImpl.R()
                    if (backChanged || backCallback === empty) {
                        // With confirmation on, the first press only arms it and shows a toast; a
                        // second press within the window (FlagResetEffect), or any press with it off,
                        // exits. (app.settings.DispatchThunk kind 2 holds the same body; it is out.)
                        val callback: () -> Unit = {
                            if (!backPressModeState.value || backPressedOnceState.value) {
                                // Closes every activity in the task's affinity, then removes the
                                // task.
                                activity.finishAffinity()
                                activity.finishAndRemoveTask()
                                // The process is killed only in confirm mode; with confirmation
                                // off, the activity just finishes.
                                if (backPressModeState.value) android.os.Process.killProcess(android.os.Process.myPid())
                            } else {
                                backPressedOnceState.value = true
                                // The toast text comes from the activity's own resources.
                                Toast.makeText(activity, activity.getString(com.teltavan.tv.R.string.confirm_exit_toast), Toast.LENGTH_SHORT).show()
                            }
                        }
                        backCallback = callback
                        composerImpl.updateRememberedValue(backCallback)
                    }
                    val onBackPressed = backCallback as Function0<Unit>

                    // Hilt's view model, scoped to the activity (hiltViewModel inlined its two groups here).
                    val updateViewModel = app.state.bridge(composer) { hiltViewModel<UpdateViewModel>(activity) }
                    // The banner state is read from the view model's state flow on every pass.
                    val updateState = e1.j_2.d(updateViewModel.state, composer)
                    // The update banner stays hidden while the player is open.
                    val bannerState = (updateState.value as UpdateUiState).copy(
                        showBanner = (updateState.value as UpdateUiState).showBanner &&
                            (activeRoute == null || !activeRoute.startsWith("player/")),
                    )

                    // Each of the six callbacks below is a method reference bound to this view
                    // model. Each is rebuilt when its check of updateViewModel reports a change,
                    // so a new instance never keeps callbacks bound to the old one.
                    val dismissChanged = composerImpl.h(updateViewModel)
                    var dismissBanner = composerImpl.R()
                    if (dismissChanged || dismissBanner === empty) {
                        dismissBanner = updateViewModel::dismissBanner
                        composerImpl.o0(dismissBanner)
                    }
                    val onDismissBanner = dismissBanner as Function0<Unit>
                    val downloadChanged = composerImpl.h(updateViewModel)
                    var downloadUpdate = composerImpl.R()
                    if (downloadChanged || downloadUpdate === empty) {
                        downloadUpdate = updateViewModel::downloadUpdate
                        composerImpl.o0(downloadUpdate)
                    }
                    val onDownloadUpdate = downloadUpdate as Function0<Unit>
                    val installChanged = composerImpl.h(updateViewModel)
                    var installUpdate = composerImpl.R()
                    if (installChanged || installUpdate === empty) {
                        installUpdate = updateViewModel::installDownloadedApk
                        composerImpl.o0(installUpdate)
                    }
                    val onInstallUpdate = installUpdate as Function0<Unit>
                    val dismissDialogChanged = composerImpl.h(updateViewModel)
                    var dismissDialog = composerImpl.R()
                    if (dismissDialogChanged || dismissDialog === empty) {
                        dismissDialog = updateViewModel::dismissUnknownSourcesDialog
                        composerImpl.o0(dismissDialog)
                    }
                    val onDismissUnknownSourcesDialog = dismissDialog as Function0<Unit>
                    val openSettingsChanged = composerImpl.h(updateViewModel)
                    var openSettings = composerImpl.R()
                    if (openSettingsChanged || openSettings === empty) {
                        openSettings = updateViewModel::openUnknownSourcesSettings
                        composerImpl.o0(openSettings)
                    }
                    val onOpenUnknownSourcesSettings = openSettings as Function0<Unit>
                    val consumeChanged = composerImpl.h(updateViewModel)
                    var consumeMessage = composerImpl.R()
                    if (consumeChanged || consumeMessage === empty) {
                        consumeMessage = updateViewModel::consumeFeedbackMessage
                        composerImpl.o0(consumeMessage)
                    }
                    val onConsumeFeedbackMessage = consumeMessage as Function0<Unit>
                    val sidebar = sidebarState
                    val overlay = overlayState
                    // The banner host receives the filtered state and the six callbacks in this
                    // order. Its content lambda captures the routes, items, selection, motion
                    // flags, back callback and override state built above.
                    UpdateBanner.UpdateBannerHost(
                        bannerState, onDismissBanner, onDownloadUpdate, onInstallUpdate,
                        onDismissUnknownSourcesDialog, onOpenUnknownSourcesSettings, onConsumeFeedbackMessage,
                        o1.x_2.e(
                            1417430076,
                            ProfileContentLambda(
                                sidebar, activity, profile, animationsEnabled, navController, activeRoute,
                                topLevelRoutes, navItems, matchedRoute, selectedItem, reduceMotion, useBlur, animate,
                                avatarUrl, onBackPressed, overlay, routeOverrideState,
                            ),
                            composer,
                        ),
                        composer, 12582912,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                // The shell body always returns Unit, whether it drew or skipped.
                return Unit
            }
        }
        return Unit
    }
}
