package com.teltavan.tv.ui.screens.music

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.music.player.MusicService
import app.music.player.PlayerController
import app.music.ui.MusicHomeScreen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.music.MusicApiServer
import testing.HostActivityRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp-land-television")
class MusicScreenTest {
    @get:Rule(order = 0)
    val host = HostActivityRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val server = MusicApiServer(
        listOf(
            MusicApiServer.Album(1, "Blue Hours", "Nora Lind", listOf(
                MusicApiServer.Track(11, "Harbour Lights", 60), MusicApiServer.Track(12, "Low Tide", 60),
            )),
            MusicApiServer.Album(2, "Iron Garden", "The Wires", listOf(MusicApiServer.Track(21, "Rust", 60))),
        )
    ).start()
    private val controller by lazy { PlayerController(compose.activity, MusicService(server.baseUrl)) }

    @After
    fun tearDown() {
        controller.release()
        server.stop()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // Clicks go through semantics, not touch, so the window is not left in touch mode for later tests.
    // Runs the main looper's clock on, which Compose's own waiting does not.
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    @Test
    fun foundTrackPlaysAndTheQueueStepsBothWays() {
        val vm = MusicViewModel(MusicService(server.baseUrl), controller)
        var opened = false
        // Route music, as the sidebar opens it.
        compose.setContent { MusicHomeScreen({ opened = true }, vm, currentComposer, 0) }
        waitForText("Harbour Lights")

        compose.onNodeWithTag("music_search").performTextInput("nora")
        // The search waits out 400 ms of typing on the main looper's clock.
        waitFor { vm.uiState.value.searchTracks.isNotEmpty() }
        compose.waitForIdle()
        compose.onNodeWithText("Low Tide").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { controller.player?.currentMediaItem != null }
        assertEquals("${server.baseUrl}/audio/12.wav", controller.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(listOf("Harbour Lights", "Low Tide"), vm.uiState.value.queue.map { it.title })

        compose.onNodeWithText("Now playing: Low Tide").performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(opened)
        // At the end of the queue next stays put; previous goes back while near the start.
        vm.nextTrack()
        assertEquals("Low Tide", vm.uiState.value.currentTrack?.title)
        // Near the start whatever the clock ran on while loading: past 3 s previous restarts the track.
        controller.player!!.seekTo(0L)
        vm.prevTrack()
        compose.waitForIdle()
        assertEquals(0, vm.uiState.value.queueIndex)
        assertEquals("Harbour Lights", controller.currentTrack.value?.title)
    }
}
