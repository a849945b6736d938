package app.music.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.music.player.MusicService
import app.music.player.PlayerController
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.music.MusicApiServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicViewModelTest {
    private val server = MusicApiServer(
        listOf(
            MusicApiServer.Album(1, "Blue Hours", "Nora Lind", listOf(MusicApiServer.Track(11, "Harbour Lights", 20))),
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

    private fun idleUntilLoaded(vm: MusicViewModel) {
        val end = System.currentTimeMillis() + 10_000
        while (vm.uiState.value.isLoading) {
            check(System.currentTimeMillis() < end) { "home rows never loaded" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun homeRowsLoadWithTheFirstTrackInTheSpotlight() {
        val vm = MusicViewModel(service, controller)
        idleUntilLoaded(vm)
        val state = vm.uiState.value
        assertNull(state.error)
        assertEquals(listOf("Top Tracks", "Blue Hours", "Iron Garden"), state.rows.map { it.title })
        assertEquals(state.rows[0].tracks[0], state.spotlightTrack)
        assertEquals(state.spotlightTrack, state.focusedTrack)
    }

    @Test
    fun failedLoadEndsLoadingWithAnError() {
        // Nothing listens on port 1, so the first request is refused.
        val vm = MusicViewModel(MusicService("http://127.0.0.1:1"), controller)
        idleUntilLoaded(vm)
        assertEquals(emptyList<Any>(), vm.uiState.value.rows)
        assertNotNull(vm.uiState.value.error)
    }

    @Test
    fun searchFieldFillsResultsAndABlankQueryClearsThem() {
        val vm = MusicViewModel(service, controller)
        idleUntilLoaded(vm)
        val field = SearchQueryHandler(vm, 0)
        field.invoke("rust")
        val end = System.currentTimeMillis() + 10_000
        while (vm.uiState.value.searchResults.isEmpty()) {
            check(System.currentTimeMillis() < end) { "no search results" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(listOf("Rust"), vm.uiState.value.searchResults.map { it.title })
        field.invoke("  ")
        assertEquals(false, vm.uiState.value.isSearchMode)
        assertEquals(emptyList<Any>(), vm.uiState.value.searchResults)
    }
}
