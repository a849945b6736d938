package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.trakt.AddonRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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
    private val host = TestHost(compose)

    private fun install(server: AddonServer): AddonServer {
        runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
        return server
    }

    private val movies = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
        Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(
            Source("Stand-in 720p", "Harbour Lights 720p", url = "http://127.0.0.1:9/harbour-720.mp4", size = 524_288_000),
            Source("Stand-in 1080p", "Harbour Lights 1080p", url = "http://127.0.0.1:9/harbour.mp4", size = 1_610_612_736),
        )),
        Title("tt0000002", "Quiet Shore", "2001", listOf("Drama")),
        Title("tt0000004", "Far Coast", "2010", listOf("Drama"), streams = listOf(Source("Watch on the site", "Far Coast", externalUrl = "https://example.org/far-coast"))),
    ))))

    /** A second add-on with streams for the same title. */
    private val extra = AddonServer("org.standin.extra", "Stand-in Extra", listOf(Catalog("movie", "more", "More Movies", listOf(
        Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(Source("Extra 4K", "Harbour Lights 2160p", url = "http://127.0.0.1:9/harbour-4k.mp4"))),
    ))))

    @Test
    fun playListsTheStreamsOfEveryAddonAsCardsWithTheirSizesAndCenterPlaysOne() {
        install(movies.start())
        install(extra.start())
        try {
            host.startAtHome()
            host.openStreams("Harbour Lights")
            // Each stream is a card (StreamCardContent) with its add-on and, by the badge settings' default, its size.
            host.awaitFocus(hasText("Stand-in 720p"))
            host.waitForText("Extra 4K")
            compose.onNodeWithText("Size: 500 MB").assertExists()
            compose.onNodeWithText("Size: 1.5 GB").assertExists()
            compose.onAllNodesWithText("Stand-in Extra").fetchSemanticsNodes().isNotEmpty().let(::check)
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Stand-in 1080p"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodesWithTag("player").fetchSemanticsNodes().isNotEmpty() }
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
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Far Coast"))
            host.openStreams("Far Coast")
            host.awaitFocus(hasText("Watch on the site"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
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
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Quiet Shore"))
            host.openStreams("Quiet Shore")
            host.waitForText("Stream error detail no streams for ID")
        } finally {
            movies.stop()
        }
    }
}
