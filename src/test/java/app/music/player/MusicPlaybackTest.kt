package app.music.player

import android.app.Application
import android.os.Looper
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.music.MusicApiServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicPlaybackTest {
    private val server = MusicApiServer(
        listOf(
            MusicApiServer.Album(1, "Blue Hours", "Nora Lind", listOf(
                MusicApiServer.Track(11, "Harbour Lights", 20), MusicApiServer.Track(12, "Low Tide", 20),
            )),
            MusicApiServer.Album(2, "Iron Garden", "The Wires", listOf(MusicApiServer.Track(21, "Rust", 20))),
        )
    ).start()
    private val service = MusicService(server.baseUrl)
    private val controller = PlayerController(ApplicationProvider.getApplicationContext(), service)

    @After
    fun tearDown() {
        controller.release()
        server.stop()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun homeRowTrackPlaysThroughTheController() {
        val rows = runBlocking { service.homeRows() }
        assertEquals(listOf("Top Tracks", "Blue Hours", "Iron Garden"), rows.map { it.title })
        val found = runBlocking { service.search("tide") }
        assertEquals(listOf("Low Tide"), found.map { it.title })

        val track = rows[1].tracks[0]
        controller.play(track, rows[1].tracks)
        idleUntil("media item") { controller.player?.currentMediaItem != null }
        val item = controller.player!!.currentMediaItem!!
        assertEquals("${server.baseUrl}/audio/11.wav", item.localConfiguration!!.uri.toString())
        idleUntil("ready") { controller.playerState.value == Player.STATE_READY }
        assertEquals(track, controller.currentTrack.value)
        assertTrue(controller.playWhenReady.value)
    }

    @Test
    fun nextFollowsQueueRepeatAndShuffle() {
        val queue = runBlocking { service.homeRows() }.first().tracks
        controller.play(queue[1], queue)
        controller.skipToNext()
        assertEquals(queue[2], controller.currentTrack.value)
        // The end of the queue stays put without repeat, and starts over with it.
        controller.skipToNext()
        assertEquals(queue[2], controller.currentTrack.value)
        controller.mutableRepeatMode.value = true
        controller.skipToNext()
        assertEquals(queue[0], controller.currentTrack.value)
        controller.mutableShuffleMode.value = true
        repeat(5) {
            val before = controller.currentTrack.value
            controller.skipToNext()
            assertNotEquals(before, controller.currentTrack.value)
        }
        assertEquals(queue, controller.queue.value)
    }
}
