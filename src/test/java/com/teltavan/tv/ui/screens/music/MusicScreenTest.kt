package com.teltavan.tv.ui.screens.music

import android.content.Intent
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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

/** Route music from the program's start: keys play a chart track, step the queue on now playing and switch shuffle and repeat. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MusicScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    // Long tracks, so none ends (and moves the queue on) while the keys run.
    private val server = MusicApiServer(
        listOf(
            MusicApiServer.Album(1, "Blue Hours", "Nora Lind", listOf(
                MusicApiServer.Track(11, "Harbour Lights", 300), MusicApiServer.Track(12, "Low Tide", 300),
            )),
            MusicApiServer.Album(2, "Iron Garden", "The Wires", listOf(MusicApiServer.Track(21, "Rust", 300))),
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
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; focus on ${focused()}" }
            StartApp.settle(2)
            Thread.sleep(10)
        }
    }

    private fun hasText(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun focused() = compose.onAllNodes(isFocused()).fetchSemanticsNodes()
        .joinToString { (it.config.getOrNull(SemanticsProperties.Text) ?: it.config.getOrNull(SemanticsProperties.ContentDescription))?.joinToString().orEmpty() }

    @Test
    fun chartTrackPlaysAndNowPlayingStepsTheQueue() {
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
        // Moves focus with [code] until the focused control's text starts with [label].
        fun focus(label: String, code: Int, meta: Int = 0) {
            repeat(6) { if (focused().startsWith(label)) return; press(code, meta) }
            assertTrue("focus on ${focused()}, not $label", focused().startsWith(label))
        }

        // The first chart track takes focus once shown.
        waitFor("the charts' first track to take focus") { focused().startsWith("Harbour Lights") }
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("the track's stream") { controller.player?.currentMediaItem != null }
        assertEquals("Low Tide", controller.currentTrack.value?.title)
        assertTrue(controller.playWhenReady.value)
        assertEquals("${server.baseUrl}/audio/12.wav", controller.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // UP past the search field to the now-playing pill.
        focus("Now playing: Low Tide", KeyEvent.KEYCODE_DPAD_UP)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("now playing") { hasText("Track 2 of 3") }
        // Next follows the queue; near the start of a track previous goes to the one before. TAB walks
        // the controls in order (shuffle, previous, play, next, repeat), named by their icons.
        focus("Next", KeyEvent.KEYCODE_TAB)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("Rust", controller.currentTrack.value?.title)
        focus("Previous", KeyEvent.KEYCODE_TAB, KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_LEFT_ON)
        controller.player!!.seekTo(0L)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("Low Tide", controller.currentTrack.value?.title)
        waitFor("the queue's second") { hasText("Track 2 of 3") }
        // Shuffle and repeat, either side of the row, switch the shared player's modes; the buttons say so.
        focus("Shuffle off", KeyEvent.KEYCODE_TAB, KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_LEFT_ON)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(controller.shuffleMode.value)
        waitFor("shuffle on") { focused().startsWith("Shuffle on") }
        focus("Repeat off", KeyEvent.KEYCODE_TAB)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(controller.repeatMode.value)
        waitFor("repeat on") { focused().startsWith("Repeat on") }
    }
}
