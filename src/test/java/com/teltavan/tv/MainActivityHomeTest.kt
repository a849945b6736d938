package com.teltavan.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.di.ServiceContainer
import app.theme2.ArgbColors
import app.trakt.AddonRepository
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.domain.model.HomeLayout
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.nio.ByteBuffer
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title
import standin.tmdb.TmdbServer
import tmdb.TmdbBaseUrl

/** Home from the start: the hero follows the focused poster; continue watching shows what the player saved and resumes there. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityHomeTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val host = TestHost(compose)
    private val container get() = host.container

    private fun progress(id: String, type: String, title: String, position: Long, episode: Int? = null) = WatchProgress(id, type, title,
        videoId = listOfNotNull(id, episode?.let { "1:$it" }).joinToString(":"), season = episode?.let { 1 }, episode = episode,
        position = position, duration = 6_000_000L, lastWatched = System.currentTimeMillis())

    @Test
    fun aTitleWatchedPartWayShowsInContinueWatchingAndCenterResumesItWhereItStopped() {
        val server = AddonServer("org.standin.series", "Stand-in Series", listOf(Catalog("series", "top", "Top Series",
            listOf(Title("tt0903747", "Harbour Lights", "2008", listOf("Drama"), episodes = listOf(1 to 1, 1 to 2, 1 to 3),
                streams = listOf(Source("Stand-in 1080p", "Harbour Lights 1080p", url = "http://127.0.0.1:9/harbour.mp4"))))))).start()
        try {
            runBlocking {
                (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl)
                // As the player leaves them: episode 2 at half an hour of 100 minutes, a movie watched to the end.
                (container.watchProgressStoreProvider.get() as WatchProgressStore).save(
                    progress("tt0903747", "series", "Harbour Lights", 1_800_000L, episode = 2), progress("tt0000099", "movie", "Ended Story", 5_900_000L))
            }
            host.launch()
            host.passTheStart()
            // Home's first card is the part-watched title in continue watching (the first commit's card: its
            // episode, and the time left at half an hour of 100 minutes); the finished one is gone.
            host.awaitFocus(hasText("Harbour Lights"))
            compose.onAllNodes(isFocused() and hasText("S1 E2", substring = true) and hasText("1h 10m left", substring = true)).assertCountEquals(1)
            compose.onAllNodesWithText("Ended Story").assertCountEquals(0)
            // CENTER opens the title and plays the saved episode: its source, then the player at the saved place.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("Stand-in 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1, realTime = true); compose.onAllNodesWithTag("player").fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(10_000) {
                StartApp.settle(1, realTime = true)
                host.playerView()?.player?.currentPosition == 1_800_000L
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun theHeroShowsTheFocusedPosterCenterOpensItsPageAndBackFocusesItAgain() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), description = "Two men and a long sentence."),
            Title("tt0000002", "Paper Moons", "2001", listOf("Comedy"), description = "A printer's long summer."))))).start()
        try {
            runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            // The first poster has focus; the hero above the rows shows its year and genre, and its description.
            host.startAtHome()
            host.waitForText("Two men and a long sentence.")
            compose.onAllNodesWithText("1994 · Drama").assertCountEquals(1)
            // RIGHT moves to the next poster, and the hero follows it.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Paper Moons"))
            host.waitForText("A printer's long summer.")
            compose.onAllNodesWithText("Two men and a long sentence.").assertCountEquals(0)
            // CENTER opens the focused title's page; BACK comes home with focus on the same card.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Paper Moons", "Comedy")
            host.press(KeyEvent.KEYCODE_BACK)
            host.awaitFocus(hasText("Paper Moons"))
            host.waitForText("A printer's long summer.")
        } finally {
            server.stop()
        }
    }

    @Test
    fun aPageOpenedFromTheSecondRowComesBackToItsCardAndBackThenGoesToTheRowsFirstCard() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(
            Catalog("movie", "top", "Top Movies", listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama")),
                Title("tt0000002", "Paper Moons", "2001", listOf("Comedy")))),
            Catalog("movie", "new", "New Movies", listOf(Title("tt0000031", "Night Train", "2004", listOf("Thriller")),
                Title("tt0000032", "Glass Orchard", "2010", listOf("Western")))))).start()
        try {
            runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            // The rows are the first commit's row items: DOWN reaches the second row, RIGHT its second card.
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Night Train"))
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Glass Orchard"))
            // Its page, then BACK: the row item asks focus for the card it was opened from.
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Glass Orchard", "Western")
            host.press(KeyEvent.KEYCODE_BACK)
            host.awaitFocus(hasText("Glass Orchard"))
            // The row's focused card is recorded (IndexSelectHandler): BACK goes to the row's first card.
            host.press(KeyEvent.KEYCODE_BACK)
            host.awaitFocus(hasText("Night Train"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun theHeroLaysTmdbsDetailsOverTheFocusedTitleAndKeepsTheAddonsWhereTmdbHasNone() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0000077", "Lantern Keeper", "1994", listOf("Drama"), description = "A keeper and his lamp."),
            Title("tt0000002", "Paper Moons", "2001", listOf("Comedy"), description = "A printer's long summer."))))).start()
        try {
            runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            // The focused title as TMDB tells it: its overview, genres and rating in place of the add-on's.
            host.startAtHome("Lantern Keeper")
            host.waitForText("A banker keeps the harbour light.")
            compose.onAllNodesWithText("1994 · Drama, Crime · IMDb 8.7").assertCountEquals(1)
            // Its age rating, the US one (the settings' language, English, names no region), framed ahead of the line.
            compose.onAllNodesWithText("R").assertCountEquals(1)
            // TMDB holds no Paper Moons: the hero shows the add-on's own details.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Paper Moons"))
            host.waitForText("A printer's long summer.")
            compose.onAllNodesWithText("2001 · Comedy").assertCountEquals(1)
            compose.onAllNodesWithText("R").assertCountEquals(0)
        } finally {
            server.stop()
        }
    }

    @Test
    fun withTheLayoutSettingsHeroSwitchOffHomeHasNoHero() {
        val server = host.installAddon()
        try {
            // The switch is the classic and grid layouts' (the modern one keeps its hero).
            runBlocking {
                (container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore).setHomeLayout(HomeLayout.CLASSIC)
                (container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore).setHeroSectionEnabled(false)
            }
            host.startAtHome()
            StartApp.settle(30)
            compose.onAllNodesWithText("Two men and a long sentence.").assertCountEquals(0)
        } finally {
            server.stop()
        }
    }

    /**
     * The classic layout's focus gradient, the first commit's ArtworkBackgrounds: the focused poster's artwork colour
     * tints home from its top left (over the plain background, the hero off); its switch off leaves the background plain.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theClassicLayoutsFocusGradientTintsHomeAndItsSwitchOffLeavesItPlain() {
        // As StartApp: under native graphics the first bitmap copy must happen on the main thread (coil decodes off it).
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        val server = host.installAddon()
        try {
            val store = container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore
            runBlocking { store.setHomeLayout(HomeLayout.CLASSIC); store.setHeroSectionEnabled(false) }
            host.startAtHome()
            fun topOfHome(): Int {
                val root = host.activity.window.decorView
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                return bitmap.getPixel(root.width / 2, 4)
            }
            // Home's own background colour where nothing else draws, above the first row.
            val plain = Color(ArgbColors.background.toULong()).toArgb()
            compose.waitUntil(10_000) { host.frames(5); topOfHome() != plain }
            runBlocking { store.setClassicFocusGradientEnabled(false) }
            compose.waitUntil(10_000) { host.frames(5); topOfHome() == plain }
        } finally {
            server.stop()
        }
    }

    /**
     * Home layouts from the start: the grid chosen in the layout settings is stored, and after a new start home
     * draws in it, asking every catalogue at once where the modern layout puts off all but the first few.
     */
    @Test
    fun theGridChosenInTheLayoutSettingsIsStoredAndHomeLoadsEveryCatalogueAfterANewStart() {
        val shelves = (1..6).map { Catalog("movie", "shelf$it", "Shelf $it", listOf(Title("tt000010$it", "Title $it", "2000", listOf("Drama")))) }
        val server = AddonServer("org.standin.shelves", "Stand-in Shelves", shelves).start()
        fun asked() = server.catalogRequests.toList().map { it.substringBefore("/skip") }.toSet()
        try {
            runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            host.startAtHome("Title 1")
            StartApp.settle(30)
            assertTrue(asked().toString(), asked().size < 6)
            // Settings' layout category; its sixth row down is the grid's card.
            host.pressInFrames(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("Layout modern sidebar"))
            host.press(*IntArray(6) { KeyEvent.KEYCODE_DPAD_DOWN })
            host.awaitFocus(hasText("Layout grid"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            val store = container.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore
            compose.waitUntil(10_000) { runBlocking { store.homeLayoutFlow.first() } == HomeLayout.GRID }
            // The grid's own rows show in the category now: the hero switch among them.
            host.waitForText("Layout show hero")
            host.controller.pause().stop().destroy()
            server.catalogRequests.clear()
            host.startAtHome("Title 1")
            compose.waitUntil(10_000) { asked().size == 6 }
        } finally {
            server.stop()
        }
    }

    @Test
    fun aLongPressOnAContinueWatchingCardRemovesItFromTheRow() {
        runBlocking {
            // Quiet Harbour the newer, so its card comes first (the two calls may read the same millisecond).
            (container.watchProgressStoreProvider.get() as WatchProgressStore).save(progress("tt0000043", "movie", "Second Story", 600_000L),
                progress("tt0000042", "movie", "Quiet Harbour", 1_200_000L).let { it.copy(lastWatched = it.lastWatched + 1_000) })
        }
        host.launch()
        host.passTheStart()
        // Holding CENTER on the first card opens the card's actions, the title's page first.
        host.awaitFocus(hasText("Quiet Harbour"))
        holdCenter()
        host.awaitFocus(hasText("Continue watching action go to details"))
        // DOWN reaches Remove; CENTER drops the entry, and the other one stays.
        host.press(KeyEvent.KEYCODE_DPAD_DOWN)
        host.awaitFocus(hasText("Continue watching action remove"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { StartApp.settle(1, realTime = true); compose.onAllNodesWithText("Quiet Harbour", substring = true).fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("Second Story", substring = true).assertCountEquals(1)
    }

    @Test
    fun aLongPressOnAPosterOpensItsActionsAndMarkWatchedStoresItWatched() {
        val server = host.installAddon()
        try {
            host.startAtHome("Harbour Lights")
            // Holding CENTER on a catalogue poster opens home's poster actions, the title's page first.
            holdCenter()
            host.awaitFocus(hasText("Continue watching action go to details"))
            compose.onAllNodesWithText("Home poster dialog subtitle").assertCountEquals(1)
            // DOWN reaches the local library's add, DOWN again mark watched; CENTER stores the movie as watched.
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Hero add to library"))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Hero mark watched"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            val store = container.watchProgressStoreProvider.get() as WatchProgressStore
            compose.waitUntil(10_000) { StartApp.settle(1, realTime = true); runBlocking { store.observeAll().first() }.values.any { it.contentId == "tt0111161" } }
        } finally {
            server.stop()
        }
    }

    @Test
    fun backOnTheSecondContinueWatchingCardGoesBackToTheFirst() {
        runBlocking {
            (container.watchProgressStoreProvider.get() as WatchProgressStore).save(progress("tt0000043", "movie", "Second Story", 600_000L),
                progress("tt0000042", "movie", "Quiet Harbour", 1_200_000L).let { it.copy(lastWatched = it.lastWatched + 1_000) })
        }
        host.startAtHome("Quiet Harbour")
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        host.awaitFocus(hasText("Second Story"))
        // BACK past the row's first card brings focus back to it; home stays.
        host.press(KeyEvent.KEYCODE_BACK)
        host.awaitFocus(hasText("Quiet Harbour"))
    }

    @Test
    fun theSecondCardsGoToDetailsOpensItsOwnTitlesPage() {
        val server = host.installAddon()
        try {
            runBlocking {
                (container.watchProgressStoreProvider.get() as WatchProgressStore).save(progress("tt0111161", "movie", "Harbour Lights", 1_200_000L),
                    progress("tt0000042", "movie", "Quiet Harbour", 1_200_000L).let { it.copy(lastWatched = it.lastWatched + 1_000) })
            }
            host.startAtHome("Quiet Harbour")
            // RIGHT reaches the second card, the one with the add-on's title; its actions' "go to details" opens its page.
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Harbour Lights") and hasText("1h 20m left", substring = true))
            holdCenter()
            host.awaitFocus(hasText("Continue watching action go to details"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
        } finally {
            server.stop()
        }
    }

    companion object {
        // TMDB's stand-in, set before the application's graph builds its TMDB client; it holds one title.
        lateinit var tmdb: TmdbServer

        @BeforeClass @JvmStatic fun startTmdb() {
            tmdb = TmdbServer(listOf(TmdbServer.Title(9077, tv = false, imdbId = "tt0000077", name = "Lantern Keeper", date = "1994-09-23",
                vote = 8.7, overview = "A banker keeps the harbour light.", genres = listOf("Drama", "Crime"),
                certifications = mapOf("GB" to "15", "US" to "R")))).start()
            System.setProperty(TmdbBaseUrl.PROPERTY, tmdb.baseUrl)
        }

        @AfterClass @JvmStatic fun stopTmdb() {
            tmdb.stop()
            System.clearProperty(TmdbBaseUrl.PROPERTY)
        }
    }

    /** CENTER held: the key's repeat, without the long-press flag, which the shell's drawer takes on its routes. */
    private fun holdCenter() {
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        host.activity.dispatchKeyEvent(down)
        host.activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, down.eventTime + 500, 1))
        host.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        StartApp.settle(60)
    }
}
