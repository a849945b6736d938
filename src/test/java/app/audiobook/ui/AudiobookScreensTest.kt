package app.audiobook.ui

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.music.player.PlayerController
import app.shelves.AudiobookDatabase
import audiobook.AudiobookProgressRepo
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
import standin.audiobooks.AudiobookSitesServer
import standin.audiobooks.AudiobookSitesServer.Book

/** The audiobooks route from the program's start, driven by keys as on a TV remote. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AudiobookScreensTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val server = AudiobookSitesServer(
        listOf(Book("goldenaudiobooks.com", "frank-herbert-dune", "Dune", "Frank Herbert", listOf("fiction", "fantasy"),
            listOf("Chapter One", "Chapter Two"), chapterSeconds = 300.0)),
    ).start().also { System.setProperty(AudiobookDatabase.BASE_URL_PROPERTY, it.baseUrl) }

    @After
    fun tearDown() {
        System.clearProperty(AudiobookDatabase.BASE_URL_PROPERTY)
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) = compose.waitUntil(15_000) { StartApp.settle(6); done() }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun shelfBookPlaysAChapterAndReopensWhereItStopped() {
        val container = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
        val controller = container.playerControllerProvider.get() as PlayerController
        val repo = container.audiobookProgressRepoProvider.get() as AudiobookProgressRepo
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("teltavan://audiobooks"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup().get()
        fun press(code: Int) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            StartApp.settle(60)
        }
        waitFor { compose.onAllNodes(hasText("Dune") and isFocused()).fetchSemanticsNodes().isNotEmpty() }

        // The shelf's first book has focus: it opens the player on its first chapter.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor { shows("2. 02 Chapter Two") && controller.player?.currentMediaItem != null }
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor { controller.chapterIndex.value == 1 && controller.duration.value > 0 }
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(controller.player!!.currentPosition >= 15_000L)

        // Leaving the player stops it and keeps the place; the book then heads Continue Listening, focused.
        press(KeyEvent.KEYCODE_BACK)
        waitFor { compose.onAllNodes(hasText("02 Chapter Two") and isFocused()).fetchSemanticsNodes().isNotEmpty() }
        val saved = repo.entries.value.single()
        assertEquals(1 to "02 Chapter Two", saved.chapterIndex to saved.chapterTitle)
        assertTrue(saved.positionMs >= 15_000L)

        press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor { controller.player?.currentMediaItem != null && shows("Play / Pause") }
        assertEquals(1, controller.chapterIndex.value)
        assertTrue(controller.player!!.currentPosition >= saved.positionMs)
    }
}
