package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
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
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title

/** Watching a title by keys alone: the picker's profile, home's card, the detail page's Play, the first stream, the player. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityPlayTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun centerFromHomeReachesThePlayerThroughTheDetailPageAndItsStreams() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies", listOf(
            Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), description = "Two men and a long sentence.",
                streams = listOf(Source("Stand-in 1080p", "Harbour Lights 1080p", url = "http://127.0.0.1:9/harbour.mp4"))),
        )))).start()
        try {
            val container = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
            runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            val activity = Robolectric.buildActivity(MainActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setAction(Intent.ACTION_MAIN)).setup().get()
            fun center() {
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
            }
            fun await(text: String) {
                compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
                // The page's own focus lands two frames after it shows.
                repeat(10) { StartApp.settle(1); compose.waitForIdle() }
            }
            // The splash's second, then the picker's focused profile opens home.
            compose.mainClock.advanceTimeBy(1_000)
            compose.waitUntil(10_000) { compose.onAllNodesWithTag("profile_1").fetchSemanticsNodes().isNotEmpty() }
            repeat(10) { StartApp.settle(1); compose.waitForIdle() }
            center()
            await("Harbour Lights")
            center()
            await("Two men and a long sentence.")
            center()
            await("Stand-in 1080p")
            center()
            compose.waitUntil(10_000) { compose.onAllNodesWithTag("player").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            server.stop()
        }
    }
}
