package com.teltavan.tv

import android.view.KeyEvent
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

    /** Without an add-on catalogue to browse, discover says so with the code's own empty state. */
    @Test
    fun discoverWithoutCataloguesShowsItsEmptyState() {
        host.open("discover")
        host.waitForText("Discover empty no catalog")
    }

    /** Typed text searches the add-on's searchable catalogue and TMDB's companies; both show, the title row's first card opens its page. */
    @Test
    fun searchAsksTheAddonAndTmdb() {
        val server = host.installAddon()
        try {
            // The start as a user passes it, then the sidebar's search entry (the eighth).
            host.launch()
            host.passTheStart()
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_LEFT)
            repeat(7) { host.press(KeyEvent.KEYCODE_DPAD_DOWN) }
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.frames(20)
            host.type("harbour")
            host.press(KeyEvent.KEYCODE_ENTER)
            host.waitForText("Harbour Pictures")
            host.waitForText("Networks & Studios")
            assert("search/company" in tmdb.requests)
            // The submitted search moves focus to the result row's first title.
            host.awaitFocus(hasContentDescription("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
        } finally {
            server.stop()
        }
    }

    companion object {
        // TMDB's stand-in, set before the application's graph builds its TMDB client.
        lateinit var tmdb: TmdbServer

        @BeforeClass @JvmStatic fun startTmdb() {
            tmdb = TmdbServer(emptyList(), listOf(TmdbServer.Entry("company", 7001, "Harbour Pictures"))).start()
            System.setProperty(TmdbBaseUrl.PROPERTY, tmdb.baseUrl)
        }
    }
}
