package com.teltavan.tv

import android.view.KeyEvent
import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.KeyCharacterMap
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isFocused
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.data.local.SearchHistoryRepository
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowSpeechRecognizer
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.trakt.AddonRepository
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title
import standin.tmdb.TmdbServer
import tmdb.TmdbBaseUrl
import app.net.TraktHeadersInterceptor
import app.trakt.TraktBaseUrl
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.domain.model.LibrarySourceMode
import standin.trakt.TraktServer

/** The catalogue side's screens from the start: discover (teltavan://discover) over the installed add-on's catalogues, and search. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivitySearchTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    /** Discover lists the add-on's catalogue; DOWN,CENTER open its first title; its genre menu asks the add-on for that genre. */
    @Test
    fun discoverBrowsesTheCatalogueByGenreAndOpensATitle() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), description = "Two men and a long sentence."),
            Title("tt0000002", "Paper Moons", "2001", listOf("Comedy"), description = "A printer's long summer."),
        )))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.open("discover")
            host.waitForText("Harbour Lights")
            host.waitForText("Top Movies")
            // Focus starts on the filters; DOWN reaches the grid's first poster, CENTER opens its page.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasContentDescription("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
            host.press(KeyEvent.KEYCODE_BACK)
            // The genre filter's menu holds the catalogue's genres; Comedy reloads the grid with the add-on's comedies.
            host.waitForText("Discover genre default")
            compose.onNodeWithText("Discover genre default").performClick()
            host.waitForText("Comedy")
            compose.onNodeWithText("Comedy").performClick()
            host.waitForText("Harbour Lights", present = false)
            compose.onNode(hasContentDescription("Paper Moons") and hasClickAction()).performClick()
            // Its page: the hero's meta line with the title's year.
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodesWithText("2001").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            server.stop()
        }
    }

    /** Discover's type filter lists the add-on's types; series shows its series catalogue, whose title opens its page. */
    @Test
    fun discoverFiltersByType() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(
            Catalog("movie", "top", "Top Movies", listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama")))),
            Catalog("series", "shows", "Top Series", listOf(Title("tt0000003", "Tidewater", "2019", listOf("Drama"), episodes = listOf(1 to 1)))),
        )).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.open("discover")
            host.waitForText("Harbour Lights")
            compose.onNodeWithText("Type movie").performClick()
            host.waitForText("Type series")
            compose.onNodeWithText("Type series").performClick()
            // The series catalogue replaces the movies, asked of the add-on by its type.
            host.waitForText("Harbour Lights", present = false)
            host.waitForText("Top Series")
            assertTrue(server.catalogRequests.toString(), server.catalogRequests.any { it.startsWith("catalog/series/shows") })
            // "Top Series" is the catalogue chip, shown before the add-on answers: DOWN needs the grid's poster there.
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(hasContentDescription("Tidewater")).fetchSemanticsNodes().isNotEmpty() }
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasContentDescription("Tidewater"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Tidewater")
        } finally {
            server.stop()
        }
    }

    /** Discover pages the catalogue as its add-on pages it: four titles a page, the next asked with skip= as the grid's end shows. */
    @Test
    fun discoverPagesTheCatalogueAsTheAddonPagesIt() {
        val titles = (1..10).map { Title("tt10000%02d".format(it), "Lantern %02d".format(it), "2001", listOf("Drama")) }
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", titles)), pageSize = 4).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.open("discover")
            host.waitForText("Lantern 01")
            // The grid's last title in view asks for the next page, and so on to the catalogue's end.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasContentDescription("Lantern 01"))
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(hasContentDescription("Lantern 10")).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(server.catalogRequests.toString(), server.catalogRequests.any { it.startsWith("catalog/movie/top/skip=4") })
            assertTrue(server.catalogRequests.toString(), server.catalogRequests.any { it.startsWith("catalog/movie/top/skip=8") })
            // The page after the last answers nothing: no fourth page is asked.
            assertTrue(server.catalogRequests.toString(), server.catalogRequests.none { it.startsWith("catalog/movie/top/skip=16") })
        } finally {
            server.stop()
        }
    }

    /** Without an add-on catalogue to browse, discover says so with the code's own empty state. */
    @Test
    fun discoverWithoutCataloguesShowsItsEmptyState() {
        host.open("discover")
        host.waitForText("Discover empty no catalog")
    }

    /** From the start to search by keys: home's first card, LEFT into the sidebar, seven entries down, CENTER. */
    private fun openSearch(): MainActivity {
        val activity = host.startAtHome()
        host.press(KeyEvent.KEYCODE_DPAD_LEFT)
        host.awaitFocus(hasText("Home"))
        host.press(*IntArray(7) { KeyEvent.KEYCODE_DPAD_DOWN })
        host.awaitFocus(hasText("Search"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        return activity
    }

    /**
     * From the start to search's first result by keys: search is seven sidebar entries below home, its text field takes
     * focus, typing searches after a pause, and ENTER then moves focus to the first result (the add-on's title).
     */
    private fun searchHarbour(): MainActivity {
        val activity = openSearch()
        host.awaitFocus(hasSetTextAction())
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("harbour".toCharArray()).forEach { activity.dispatchKeyEvent(it) }
        compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodesWithText("Harbour Lights").fetchSemanticsNodes().isNotEmpty() }
        host.press(KeyEvent.KEYCODE_ENTER)
        host.awaitFocus(hasText("Harbour Lights"))
        return activity
    }

    /** Search from the sidebar: the typed text searches the add-on's searchable catalogue and TMDB, and its title opens its page. */
    @Test
    fun theSidebarsSearchFindsTheAddonsTitleAndOpensItsPage() {
        val server = host.installAddon()
        try {
            val activity = searchHarbour()
            // TMDB's companies named like the text show above the rows.
            host.waitForText("Harbour Pictures")
            assertTrue("search/company" in tmdb.requests)
            // CENTER on the first result opens its page.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
        } finally {
            server.stop()
        }
    }

    /**
     * An empty field shows what search shows before a query (discover's place in search, its networks and studios); text
     * shortened below two characters drops the rows it found and ENTER then submits nothing.
     */
    @Test
    fun aQueryShortenedBelowTwoCharactersDropsItsRows() {
        val server = host.installAddon()
        try {
            val activity = openSearch()
            host.awaitFocus(hasSetTextAction())
            host.waitForText("Networks & Studios")
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("harbour".toCharArray()).forEach { activity.dispatchKeyEvent(it) }
            host.waitForText("Top Movies \u2022 Stand-in Movies")
            host.press(*IntArray(6) { KeyEvent.KEYCODE_DEL })
            host.waitForText("Top Movies \u2022 Stand-in Movies", present = false)
            compose.onNode(hasSetTextAction()).assert(hasText("h"))
            host.waitForText("Networks & Studios")
            host.press(KeyEvent.KEYCODE_ENTER)
            host.frames(30)
            val history = host.container.searchHistoryRepositoryProvider.get() as SearchHistoryRepository
            assertTrue("h" !in runBlocking { history.recentSearches.first() })
        } finally {
            server.stop()
        }
    }

    /** A company card opens the company's page: its titles from TMDB (discover by company), and a title opens its page. */
    @Test
    fun aCompanyCardOpensTheCompanysTitles() {
        val server = host.installAddon()
        try {
            searchHarbour()
            host.waitForText("Harbour Pictures")
            // UP from the first result reaches the company row above the rows.
            host.press(KeyEvent.KEYCODE_DPAD_UP)
            host.awaitFocus(hasText("Harbour Pictures"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // The company's page: TMDB's discover by the company lists its title, whose card takes focus.
            host.awaitFocus(hasContentDescription("Harbour Lights"))
            assertTrue("discover/movie" in tmdb.requests)
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
        } finally {
            server.stop()
        }
    }

    /** A card held on the company's page opens its poster options: "go to details" opens the title's page; BACK closes them. */
    @Test
    fun aHeldCardOnTheCompanysPageOffersItsOptions() {
        val server = host.installAddon()
        try {
            searchHarbour()
            host.waitForText("Harbour Pictures")
            host.press(KeyEvent.KEYCODE_DPAD_UP)
            host.awaitFocus(hasText("Harbour Pictures"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasContentDescription("Harbour Lights"))
            holdCenter()
            // The options' first action takes focus; CENTER on it opens the title's page.
            host.waitForText("Home poster dialog subtitle")
            host.awaitFocus(hasText("Continue watching action go to details"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
            // Back on the company's page, its card focused again: held, the options open once more, and BACK closes them only.
            host.press(KeyEvent.KEYCODE_BACK)
            host.awaitFocus(hasContentDescription("Harbour Lights"))
            holdCenter()
            host.awaitFocus(hasText("Continue watching action go to details"))
            host.press(KeyEvent.KEYCODE_BACK)
            host.waitForText("Home poster dialog subtitle", present = false)
            host.waitForText("Harbour Pictures")
        } finally {
            server.stop()
        }
    }

    /** Where the library is Trakt's, a held card's library action opens the list picker, each list marked as Trakt holds the title. */
    @Test
    fun aHeldCardsLibraryActionOpensTheListPickerWithItsLists() {
        val server = host.installAddon()
        val trakt = host.container.apiCallRunnerProvider.get() as app.trakt.ApiCallRunner
        val settings = host.container.progressDaoProvider.get() as ProgressDao
        try {
            runBlocking {
                assertTrue(trakt.startDeviceAuth().isSuccess)
                traktServer.approve(trakt.currentAuthState().userCode!!, "viewer")
                assertTrue(trakt.pollDeviceToken())
                settings.setLibrarySourceMode(LibrarySourceMode.TRAKT)
            }
            traktServer.watchlist("viewer", harbour)
            searchHarbour()
            host.press(KeyEvent.KEYCODE_DPAD_UP)
            host.awaitFocus(hasText("Harbour Pictures"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasContentDescription("Harbour Lights"))
            holdCenter()
            host.awaitFocus(hasText("Continue watching action go to details"))
            // DOWN reaches the library action; the picker replaces the options: the title is on the watchlist, not in the app's own library.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("\u2713 Watchlist")
            host.waitForText("Trakt library source teltavan")
            host.waitForText("Home poster dialog subtitle", present = false)
        } finally {
            runBlocking { trakt.logout(); settings.setLibrarySourceMode(LibrarySourceMode.LOCAL) }
            server.stop()
        }
    }

    /** CENTER held past the long-press timeout, then let go: a card's long click. */
    private fun holdCenter() {
        host.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        host.frames(60)
        host.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        host.frames(20)
    }

    /** A network's page (tmdb_entity_browse's network kind): its facts and its series from TMDB's discover by network; a series opens its page. */
    @Test
    fun aNetworksPageListsItsSeries() {
        val server = AddonServer("org.standin.shows", "Stand-in Shows", listOf(Catalog("series", "shows", "Top Series",
            listOf(Title("tt0000003", "Tidewater", "2019", listOf("Drama"), episodes = listOf(1 to 1)))))).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.open("tmdb_entity_browse/network/8001/Harbour%20TV?sourceType=tv")
            host.waitForText("Harbour TV")
            host.waitForText("Broadcasts from the quay.")
            host.awaitFocus(hasContentDescription("Tidewater"))
            assertTrue(tmdb.requests.toString(), tmdb.requests.any { it.startsWith("discover/tv") })
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Tidewater")
        } finally {
            server.stop()
        }
    }

    /**
     * From the start to a network's page: search, the company's page, its series (the rail below its movies' three), and
     * on the series' page the company row, whose first card is the series' network from TMDB's details.
     */
    @Test
    fun aSeriesNetworkFromItsPageOpensTheNetworksPage() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(
            Catalog("movie", "top", "Top Movies", listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"))), searchable = true),
            Catalog("series", "shows", "Top Series", listOf(Title("tt0000003", "Tidewater", "2019", listOf("Drama"), episodes = listOf(1 to 1)))),
        )).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            searchHarbour()
            host.waitForText("Harbour Pictures")
            host.press(KeyEvent.KEYCODE_DPAD_UP)
            host.awaitFocus(hasText("Harbour Pictures"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasContentDescription("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasContentDescription("Tidewater"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Tidewater")
            // TMDB's details of the series name its network and company; the row lists the network first.
            // (The row lies below the screen's fold until focus scrolls to it.)
            compose.waitUntil(10_000) { host.frames(1); "tv/1399" in tmdb.requests }
            host.frames(30)
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Harbour TV"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Broadcasts from the quay.")
            host.awaitFocus(hasContentDescription("Tidewater"))
        } finally {
            server.stop()
        }
    }

    /** A search row's see-all: the catalogue's titles in a grid, from the search's own row. */
    @Test
    fun aSearchRowsSeeAllShowsItsCatalogue() {
        val server = host.installAddon()
        try {
            val activity = searchHarbour()
            // The see-all card follows the row's last title.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("See all"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Top Movies \u2022 Stand-in Movies").fetchSemanticsNodes().isNotEmpty() }
            host.awaitFocus(hasText("Harbour Lights"))
        } finally {
            server.stop()
        }
    }

    /** See all pages the catalogue as its add-on pages it: four titles a page, the next asked with skip= while the grid's end shows. */
    @Test
    fun seeAllPagesTheCatalogueAsTheAddonPagesIt() {
        val titles = (1..10).map { Title("tt10000%02d".format(it), "Lantern %02d".format(it), "2001", listOf("Drama")) }
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", titles)), pageSize = 4).start()
        try {
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.open("catalog_see_all/top/org.standin.movies/movie")
            // The first page's last title is within 10 of the end, which asks for the next page, and so on to the end.
            host.awaitFocus(hasContentDescription("Lantern 01"))
            host.waitForText("Lantern 10")
            assertTrue(server.catalogRequests.toString(), "catalog/movie/top/skip=4" in server.catalogRequests)
            assertTrue(server.catalogRequests.toString(), "catalog/movie/top/skip=8" in server.catalogRequests)
        } finally {
            server.stop()
        }
    }

    /**
     * Text submitted with ENTER is kept among the recent searches, which search lists the next time it opens (BACK to home,
     * the sidebar's search again); DOWN from the field reaches their clear button, DOWN again the search, CENTER runs it.
     */
    @Test
    fun submittedSearchesAreKeptAndListed() {
        val server = host.installAddon()
        try {
            searchHarbour()
            val history = host.container.searchHistoryRepositoryProvider.get() as SearchHistoryRepository
            compose.waitUntil(10_000) { StartApp.settle(1); "harbour" in runBlocking { history.recentSearches.first() } }
            host.press(KeyEvent.KEYCODE_BACK)
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_LEFT)
            host.press(*IntArray(7) { KeyEvent.KEYCODE_DPAD_DOWN })
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasSetTextAction())
            host.waitForText("harbour")
            host.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("harbour"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Top Movies \u2022 Stand-in Movies")
            compose.onNode(hasSetTextAction()).assert(hasText("harbour"))
        } finally {
            server.stop()
        }
    }

    /** A search that finds nothing says so (the first commit's empty state); with no searchable catalogue, its error and a retry. */
    @Test
    fun aSearchThatFindsNothingSaysSo() {
        val server = host.installAddon()
        try {
            host.open("search")
            host.awaitFocus(hasSetTextAction())
            host.type("zzqx")
            host.waitForText("Search no results")
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSearchWithoutSearchableCataloguesShowsItsErrorAndRetry() {
        host.open("search")
        host.awaitFocus(hasSetTextAction())
        host.type("harbour")
        host.waitForText("Search error no catalogs")
        host.waitForText("Retry")
    }

    /** Voice search: the recogniser's text goes to the same search. */
    @Test
    fun voiceSearchHandsTheRecognisersTextToTheSearch() {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        // A recognition service on the device, and the microphone permission granted.
        val service = ComponentName("org.standin.voice", "org.standin.voice.Recognizer")
        Shadows.shadowOf(app.packageManager).addServiceIfNotPresent(service)
        Shadows.shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val server = host.installAddon()
        try {
            val activity = openSearch()
            // With a recogniser the voice button takes focus; CENTER listens.
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodes(isFocused() and hasClickAction() and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("harbour")) }
            Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
            // The spoken text is the query, and the add-on's answer its result row.
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodesWithText("Top Movies \u2022 Stand-in Movies").fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).assert(hasText("harbour"))
        } finally {
            server.stop()
        }
    }


    companion object {
        // TMDB's stand-in, set before the application's graph builds its TMDB client.
        lateinit var tmdb: TmdbServer
        /** Trakt, for the library's lists. */
        lateinit var traktServer: TraktServer
        val harbour = TraktServer.Title(1, "Harbour Lights", 1994, imdb = "tt0111161")

        @BeforeClass @JvmStatic fun startTmdb() {
            tmdb = TmdbServer(
                listOf(
                    TmdbServer.Title(278, tv = false, imdbId = "tt0111161", name = "Harbour Lights", date = "1994-09-23", companies = listOf(7001)),
                    TmdbServer.Title(1399, tv = true, imdbId = "tt0000003", name = "Tidewater", date = "2019-04-14", companies = listOf(7001), networks = listOf(8001)),
                ),
                listOf(
                    TmdbServer.Entry("company", 7001, "Harbour Pictures"),
                    TmdbServer.Entry("network", 8001, "Harbour TV", description = "Broadcasts from the quay.", originCountry = "GB"),
                ),
            ).start()
            System.setProperty(TmdbBaseUrl.PROPERTY, tmdb.baseUrl)
            traktServer = TraktServer("standin-client", listOf(harbour)).start()
            System.setProperty(TraktBaseUrl.PROPERTY, traktServer.baseUrl)
            System.setProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY, "standin-client")
        }
    }
}
