package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.trakt.AddonRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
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

/** The player from the start: home's card, Play, the stream, then the player's own overlay. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityPlayerTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun press(activity: MainActivity, vararg codes: Int) = codes.forEach {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        StartApp.settle(60)
    }

    private fun awaitFocus(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        StartApp.settle(1, realTime = true)
        compose.onAllNodes(isFocused() and matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun View.playerView(): PlayerView? = this as? PlayerView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).playerView() } }

    @Test
    fun theOverlaysPlayButtonPausesAndTheTimelineSeeksTenSecondsAPress() {
        // The stream's address answers nothing: the player stays at the start, waiting, as the README's start does.
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies",
            listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"),
                streams = listOf(Source("Stand-in 1080p", "Harbour Lights 1080p", url = "http://127.0.0.1:9/harbour.mp4"))))))).start()
        try {
            val container = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
            runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup().get()
            StartApp.settle(60)
            compose.mainClock.advanceTimeBy(1_000)
            awaitFocus(hasTestTag("profile_1"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Harbour Lights"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Play"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Stand-in 1080p"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            // The overlay opens with its play button focused (the stream is not playing, so it offers Play).
            awaitFocus(hasContentDescription("Play"))
            val player = activity.window.decorView.playerView()!!.player!!
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            assertFalse(player.playWhenReady)
            // UP reaches the timeline; RIGHT twice moves its preview 20 s, each release seeks there.
            press(activity, KeyEvent.KEYCODE_DPAD_UP)
            awaitFocus(hasTestTag("player_timeline"))
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
            compose.waitUntil(10_000) { StartApp.settle(1, realTime = true); player.currentPosition == 20_000L }
            compose.waitUntil(10_000) { StartApp.settle(1, realTime = true); compose.onAllNodes(hasTestTag("player_time") and hasText("00:20")).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            server.stop()
        }
    }

    /** Two sources, neither answering: the player tries the first again, moves on to the second, then says all failed. */
    @Test
    fun aSourceThatFailsToStartMovesOnToTheNextAndAllFailingSaysSo() {
        val server = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies",
            listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama"), streams = listOf(
                Source("Stand-in 1080p", "Harbour Lights 1080p", url = "http://127.0.0.1:9/harbour.mp4"),
                Source("Stand-in 720p", "Harbour Lights 720p", url = "http://127.0.0.1:9/harbour-720.mp4"))))))).start()
        try {
            val container = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
            runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup().get()
            StartApp.settle(60)
            compose.mainClock.advanceTimeBy(1_000)
            awaitFocus(hasTestTag("profile_1"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Harbour Lights"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Play"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasText("Stand-in 1080p"))
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            awaitFocus(hasContentDescription("Play"))
            val message = { text: String -> compose.onAllNodes(hasTestTag("player_message") and hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(60_000) { StartApp.settle(1, realTime = true); message("Stand-in 1080p failed, trying Stand-in 720p") }
            compose.waitUntil(60_000) { StartApp.settle(1, realTime = true); message("All sources failed to load") }
        } finally {
            server.stop()
        }
    }
}
