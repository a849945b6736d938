package app.manga

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ApplicationProvider
import app.backgroundtasks.ChapterInfo
import com.teltavan.tv.MainActivity
import com.teltavan.tv.StartApp
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.manga.MangaSourceServer
import standin.manga.MangaSourceServer.Chapter
import standin.manga.MangaSourceServer.Title

/** From the program's start at teltavan://manga: remote keys open a title, its chapter in the reader, and turn a page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MangaNavigationTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val server = MangaSourceServer(listOf(
        Title("one piece", "Blade of Dawn", "A. Author", "", listOf("Action"),
            listOf(Chapter("c 1", "Chapter 1", 1.0, 2), Chapter("c 2", "Chapter 2", 2.0, 5))),
    ))

    @Before fun start() {
        server.start()
        System.setProperty(ChapterInfo.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After fun stop() {
        System.clearProperty(ChapterInfo.BASE_URL_PROPERTY)
        server.stop()
    }

    private fun await(tag: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun keysOpenAChapterInTheReaderAndTurnAPage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("teltavan://manga"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        fun press(code: Int) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            StartApp.settle(10)
        }
        await("manga_card:Blade of Dawn")
        StartApp.settle(10)
        // The first title has focus, then the first chapter of its page.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        await("chapter:Chapter 1")
        StartApp.settle(10)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        await("reader_position")
        compose.onNodeWithTag("reader_position").assertTextContains("Chapter 1  1 / 2", substring = true)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        compose.onNodeWithTag("reader_position").assertTextContains("Chapter 1  2 / 2", substring = true)
    }
}
