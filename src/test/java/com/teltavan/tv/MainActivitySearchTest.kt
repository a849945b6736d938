package com.teltavan.tv

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.di.ServiceContainer
import app.trakt.AddonRepository
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title

/** The catalogue side's screens from the start: discover (teltavan://discover) over the installed add-on's catalogues. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivitySearchTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var activity: MainActivity

    private fun press(vararg codes: Int) = codes.forEach {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        StartApp.settle(30, realTime = true)
    }

    private fun waitForText(text: String, present: Boolean = true) = compose.waitUntil(10_000) {
        StartApp.settle(1, realTime = true)
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() == present
    }

    private fun open(route: String) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("teltavan://$route"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun install(server: AddonServer) {
        val container = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
        runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
    }

    /** Discover lists the add-on's catalogue; its genre menu asks the add-on for that genre; a poster opens its page. */
    @Test
    fun discoverBrowsesTheCatalogueByGenreAndOpensATitle() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0111161", "Harbour Lights", "1994", listOf("Drama")),
            Title("tt0000002", "Paper Moons", "2001", listOf("Comedy"), description = "A printer's long summer."),
        )))).start()
        try {
            install(server)
            open("discover")
            waitForText("Harbour Lights")
            waitForText("Top Movies")
            // The genre filter's menu holds the catalogue's genres; Comedy reloads the grid with the add-on's comedies.
            compose.onNodeWithText("Discover genre default").performClick()
            waitForText("Comedy")
            compose.onNodeWithText("Comedy").performClick()
            waitForText("Harbour Lights", present = false)
            waitForText("Paper Moons")
            // Its poster opens the title's page.
            compose.onNode(hasContentDescription("Paper Moons") and hasClickAction()).performClick()
            waitForText("A printer's long summer.")
        } finally {
            server.stop()
        }
    }

    /** Without an add-on catalogue to browse, discover says so with the code's own empty state. */
    @Test
    fun discoverWithoutCataloguesShowsItsEmptyState() {
        open("discover")
        waitForText("Discover empty no catalog")
    }
}
