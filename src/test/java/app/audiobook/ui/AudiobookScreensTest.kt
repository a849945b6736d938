package app.audiobook.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.music.player.MusicService
import app.music.player.PlayerController
import app.shelves.AudiobookDatabase
import app.shelves.AudiobookScraper
import audiobook.AudiobookProgressRepo
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.audiobooks.AudiobookSitesServer
import standin.audiobooks.AudiobookSitesServer.Book
import testing.HostActivityRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp-land-television")
class AudiobookScreensTest {
    @get:Rule(order = 0)
    val host = HostActivityRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val server = AudiobookSitesServer(
        listOf(Book("goldenaudiobooks.com", "frank-herbert-dune", "Dune", "Frank Herbert", listOf("fiction", "fantasy"),
            listOf("Chapter One", "Chapter Two"), chapterSeconds = 60.0)),
    ).start().also { System.setProperty(AudiobookDatabase.BASE_URL_PROPERTY, it.baseUrl) }
    private val controller by lazy {
        PlayerController(compose.activity, MusicService("http://127.0.0.1:9"), progressRepo = AudiobookProgressRepo(compose.activity))
    }

    @After
    fun tearDown() {
        controller.release()
        System.clearProperty(AudiobookDatabase.BASE_URL_PROPERTY)
        server.stop()
    }

    // Clicks go through semantics, not touch, so the window is not left in touch mode for later tests.
    // Runs the main looper's clock on, which Compose's own waiting does not.
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    @Test
    fun shelfBookOpensThePlayerWithItsChapters() {
        val scraper = AudiobookScraper(AudiobookDatabase())
        val vm = AudiobookViewModel(scraper, AudiobookProgressRepo(compose.activity), controller)
        val onPlayer = mutableStateOf(false)
        // Routes audiobooks and audiobook_player, as the sidebar and the home open them.
        compose.setContent {
            if (onPlayer.value) BookDetailScreen({ onPlayer.value = false }, vm, currentComposer, 0)
            else HomeScreen({ onPlayer.value = true }, vm, currentComposer, 0)
        }
        waitFor { compose.onAllNodesWithText("Fantasy & Sci-Fi").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Dune").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { compose.onAllNodesWithText("2. 02 Chapter Two").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(true, onPlayer.value)
        assertEquals("${server.baseUrl}/goldenaudiobooks.com/audio/frank-herbert-dune/01-Chapter-One.wav",
            controller.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
