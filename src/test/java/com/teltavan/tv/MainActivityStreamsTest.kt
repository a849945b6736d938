package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.trakt.AddonRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title

/** The stream list from the start: home's card, the detail page's Play, the streams of every installed add-on. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityStreamsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
            .setup().also { StartApp.settle(60) }.get()

    private fun install(server: AddonServer): AddonServer {
        val container = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
        runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
        return server
    }

    private fun press(activity: MainActivity, vararg codes: Int) = codes.forEach {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        StartApp.settle(60)
    }

    private fun awaitFocus(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        StartApp.settle(1)
        compose.onAllNodes(isFocused() and matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun awaitText(text: String) = compose.waitUntil(10_000) {
        StartApp.settle(1)
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The splash's second, then DPAD_CENTER on the picker's focused profile. */
    private fun passTheStart(activity: MainActivity) {
        compose.mainClock.advanceTimeBy(1_000)
        awaitFocus(hasTestTag("profile_1"))
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
    }

    private val movies = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
        Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(
            Source("Stand-in 720p", "Harbour Lights 720p", url = "http://127.0.0.1:9/harbour-720.mp4", size = 524_288_000),
            Source("Stand-in 1080p", "Harbour Lights 1080p", url = "http://127.0.0.1:9/harbour.mp4", size = 1_610_612_736),
        )),
        Title("tt0000002", "Quiet Shore", "2001", listOf("Drama")),
        Title("tt0000004", "Far Coast", "2010", listOf("Drama"), streams = listOf(Source("Watch on the site", "Far Coast", externalUrl = "https://example.org/far-coast"))),
    ))))

    /** A second add-on serving streams for the same title (no catalogue of its own on home). */
    private val extra = AddonServer("org.standin.extra", "Stand-in Extra", listOf(Catalog("movie", "more", "More Movies", listOf(
        Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(Source("Extra 4K", "Harbour Lights 2160p", url = "http://127.0.0.1:9/harbour-4k.mp4"))),
    ))))

    @Test
    fun playListsTheStreamsOfEveryAddonAsCardsWithTheirSizesAndCenterPlaysOne() {
        install(movies.start())
        install(extra.start())
        try {
            val activity = launch()
            passTheStart(activity)
            awaitFocus(hasText("Harbour Lights"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Play"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            // Each stream is a card (StreamCardContent) with its add-on and, by the badge settings' default, its size.
            awaitFocus(hasText("Stand-in 720p"))
            awaitText("Extra 4K")
            compose.onNodeWithText("Size: 500 MB").assertExists()
            compose.onNodeWithText("Size: 1.5 GB").assertExists()
            compose.onAllNodesWithText("Stand-in Extra").fetchSemanticsNodes().isNotEmpty().let(::check)
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
            awaitFocus(hasText("Stand-in 1080p"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodesWithTag("player").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            movies.stop()
            extra.stop()
        }
    }

    /** An external stream (a web page) is handed to another app by intent, which Robolectric records. */
    @Test
    fun anExternalStreamOpensOutsideTheAppByIntent() {
        install(movies.start())
        try {
            val activity = launch()
            passTheStart(activity)
            awaitFocus(hasText("Harbour Lights"))
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
            awaitFocus(hasText("Far Coast"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Play"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Watch on the site"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            val started = Shadows.shadowOf(ApplicationProvider.getApplicationContext<TeltaVanApplication>()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals("https://example.org/far-coast", started.dataString)
        } finally {
            movies.stop()
        }
    }

    @Test
    fun aTitleNoAddonHasStreamsForShowsTheCodesMessage() {
        install(movies.start())
        try {
            val activity = launch()
            passTheStart(activity)
            awaitFocus(hasText("Harbour Lights"))
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
            awaitFocus(hasText("Quiet Shore"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Play"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitText("Stream error detail no streams for ID")
        } finally {
            movies.stop()
        }
    }
}
