package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.trakt.AddonRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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
    private val host = TestHost(compose)

    // Home's card, the detail page's Play, the first stream: the player, its play button focused.
    private fun reachThePlayer() {
        host.startAtHome()
        host.openStreams("Harbour Lights")
        host.awaitFocus(hasText("Stand-in 1080p"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasContentDescription("Play"))
    }

    @Test
    fun theOverlaysPlayButtonPausesAndTheTimelineSeeksTenSecondsAPress() {
        // The stream's address answers nothing: the player stays at the start, waiting, as the README's start does.
        val server = host.installAddon()
        try {
            reachThePlayer()
            val player = host.playerView()!!.player!!
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            assertFalse(player.playWhenReady)
            // UP reaches the timeline; RIGHT twice moves its preview 20 s, each release seeks there.
            host.press(KeyEvent.KEYCODE_DPAD_UP)
            host.awaitFocus(hasTestTag("player_timeline"))
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT)
            compose.waitUntil(10_000) { host.frames(1); player.currentPosition == 20_000L }
            compose.waitUntil(10_000) { host.frames(1); compose.onAllNodes(hasTestTag("player_time") and hasText("00:20")).fetchSemanticsNodes().isNotEmpty() }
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
            runBlocking { (host.container.addonRepositoryProvider.get() as AddonRepository).installAddon(server.manifestUrl) }
            reachThePlayer()
            val message = { text: String -> compose.onAllNodes(hasTestTag("player_message") and hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(60_000) { host.frames(1); message("Stand-in 1080p failed, trying Stand-in 720p") }
            compose.waitUntil(60_000) { host.frames(1); message("All sources failed to load") }
        } finally {
            server.stop()
        }
    }
}
