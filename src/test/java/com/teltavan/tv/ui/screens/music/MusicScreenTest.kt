package com.teltavan.tv.ui.screens.music

import android.content.Intent
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.music.player.MusicService
import app.music.player.PlayerController
import com.teltavan.tv.MainActivity
import com.teltavan.tv.StartApp
import com.teltavan.tv.TeltaVanApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.music.MusicApiServer

/** Route music from the program's start: keys find a track, play it, and step the queue on now playing. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MusicScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val server = MusicApiServer(
        listOf(
            MusicApiServer.Album(1, "Blue Hours", "Nora Lind", listOf(
                MusicApiServer.Track(11, "Harbour Lights", 60), MusicApiServer.Track(12, "Low Tide", 60),
            )),
            MusicApiServer.Album(2, "Iron Garden", "The Wires", listOf(MusicApiServer.Track(21, "Rust", 60))),
        )
    ).start().also { System.setProperty(MusicService.BASE_URL_PROPERTY, it.baseUrl) }

    @After
    fun tearDown() {
        System.clearProperty(MusicService.BASE_URL_PROPERTY)
        server.stop()
    }

    // Runs the looper in frames until [done]; the music API answers on its own threads.
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; focused: " + compose.onAllNodes(androidx.compose.ui.test.isFocused()).fetchSemanticsNodes().map { it.config } }
            StartApp.settle(2)
            Thread.sleep(10)
        }
    }

    private fun hasText(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun foundTrackPlaysAndTheQueueStepsBothWays() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("teltavan://music"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val controller = (ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer)
            .playerControllerProvider.get() as PlayerController
        fun press(code: Int, meta: Int = 0) {
            activity.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta))
            activity.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta))
            StartApp.settle(10)
        }
        waitFor("the charts") { hasText("Harbour Lights") }
        StartApp.settle(10)

        // The first chart track holds focus; up is the search field. Without a D-pad device the field
        // keeps the arrows, so TAB leaves it for the first result, as on a keyboard.
        press(KeyEvent.KEYCODE_DPAD_UP)
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("nora".toCharArray()).forEach { activity.dispatchKeyEvent(it) }
        waitFor("the search results") { hasText("Tracks") }
        press(KeyEvent.KEYCODE_TAB)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("playing") { controller.player?.currentMediaItem != null }
        assertEquals("Low Tide", controller.currentTrack.value?.title)
        assertTrue(controller.playWhenReady.value)
        assertEquals("${server.baseUrl}/audio/12.wav", controller.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Back to the field, then the pill before it opens now playing.
        press(KeyEvent.KEYCODE_DPAD_UP)
        press(KeyEvent.KEYCODE_TAB, KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_LEFT_ON)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("now playing") { hasText("Track 2 of 2") }
        compose.onNodeWithText("Low Tide").assertExists()
        println("EXPLORE np focused=" + compose.onAllNodes(androidx.compose.ui.test.isFocused()).fetchSemanticsNodes().map { it.config })
        // Previous, play/pause, next, stop: at the end of the queue next stays put.
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        println("EXPLORE np focused=" + compose.onAllNodes(androidx.compose.ui.test.isFocused()).fetchSemanticsNodes().map { it.config })
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        println("EXPLORE np focused=" + compose.onAllNodes(androidx.compose.ui.test.isFocused()).fetchSemanticsNodes().map { it.config })
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("Low Tide", controller.currentTrack.value?.title)
        // Near the start (whatever the clock ran on), previous goes back to the track before.
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        controller.player!!.seekTo(0L)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("Harbour Lights", controller.currentTrack.value?.title)
        waitFor("the queue's first") { hasText("Track 1 of 2") }
    }
}
