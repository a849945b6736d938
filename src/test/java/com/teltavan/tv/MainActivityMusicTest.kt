package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.music.player.PlayerController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.audio.AudioCatalogue

/** Music from the start: the sidebar's entry, a chart track played, now playing's shuffle and repeat on the shared player. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityMusicTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val host = TestHost(compose)
    private var addons: AddonServer? = null
    private val stops = mutableListOf<() -> Unit>()

    @After
    fun stop() {
        addons?.stop()
        stops.forEach { it() }
    }

    /** Presses [code] until the node [matcher] names holds focus. */
    private fun moveTo(matcher: SemanticsMatcher, code: Int) {
        repeat(5) {
            if (compose.onAllNodes(isFocused() and matcher).fetchSemanticsNodes().isNotEmpty()) return
            host.press(code)
        }
        host.awaitFocus(matcher)
    }

    /**
     * The second chart track played, now playing opened from its pill (UP past the search field), then shuffle (LEFT
     * twice from play/pause) and repeat (RIGHT from there) switched on: the player's modes follow, the buttons say so,
     * and Next with shuffle on picks another track of the queue.
     */
    @Test
    fun nowPlayingSwitchesShuffleAndRepeat() {
        stops += AudioCatalogue.start()
        addons = host.installAddon()
        host.startAtHome()
        val controller = host.container.playerControllerProvider.get() as PlayerController
        host.press(KeyEvent.KEYCODE_DPAD_LEFT)
        repeat(5) { host.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // The first chart track takes focus (the stand-in's Harbour Lights, as the add-on's first title is named).
        host.awaitFocus(hasText("Blue Hours", substring = true) or hasText("Nora Lind", substring = true))
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { host.frames(1); controller.currentTrack.value?.title == "Low Tide" }
        host.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        moveTo(hasText("Now playing: Low Tide"), KeyEvent.KEYCODE_DPAD_RIGHT)
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // NowPlayingContent: the queue's counter, play/pause focused.
        host.waitForText("Track 2 of")
        host.awaitFocus(hasContentDescription("Pause") or hasContentDescription("Play"))
        moveTo(hasContentDescription("Shuffle off"), KeyEvent.KEYCODE_DPAD_LEFT)
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasContentDescription("Shuffle on"))
        assertTrue(controller.shuffleMode.value)
        moveTo(hasContentDescription("Repeat off"), KeyEvent.KEYCODE_DPAD_RIGHT)
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasContentDescription("Repeat on"))
        assertTrue(controller.repeatMode.value)
        // Next, with shuffle on: another track of the queue, and the counter follows it.
        moveTo(hasContentDescription("Next"), KeyEvent.KEYCODE_DPAD_LEFT)
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val next = controller.currentTrack.value!!
        assertNotEquals("Low Tide", next.title)
        assertTrue(next in controller.queue.value)
        host.waitForText("Track ${controller.queue.value.indexOf(next) + 1} of")
        // Repeat off again, from the button.
        moveTo(hasContentDescription("Repeat on"), KeyEvent.KEYCODE_DPAD_RIGHT)
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(false, controller.repeatMode.value)
    }
}
