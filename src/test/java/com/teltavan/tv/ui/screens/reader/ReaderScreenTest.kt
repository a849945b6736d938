package com.teltavan.tv.ui.screens.reader

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import app.backgroundtasks.ChapterInfo
import app.backgroundtasks.HistoryRepository
import app.manga.ReaderViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.manga.MangaSourceServer
import standin.manga.MangaSourceServer.Chapter
import standin.manga.MangaSourceServer.Title

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderScreenTest {
    private val server = MangaSourceServer(listOf(
        Title("m1", "Blade of Dawn", "A. Author", "", listOf("Action"), listOf(Chapter("m1-c1", "Chapter 1", 1.0, 3))),
    ))

    @Before fun start() {
        server.start()
        System.setProperty(ChapterInfo.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After fun stop() {
        System.clearProperty(ChapterInfo.BASE_URL_PROPERTY)
        server.stop()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test fun keysTurnPagesOnlyInPageMode() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = ReaderViewModel(ChapterInfo(), HistoryRepository(activity),
            SavedStateHandle(mapOf("seriesId" to "m1", "chapterId" to "m1-c1")))
        activity.setContent { ReaderScreen(NavHostController(activity), vm) }
        idleUntil { vm.state.value.pages.size == 3 }
        fun press(code: Int) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            shadowOf(Looper.getMainLooper()).idle()
        }
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_RIGHT) // already on the last page
        assertEquals(2, vm.state.value.currentPageIndex)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(1, vm.state.value.currentPageIndex)
        // Enter switches to zoom, where left and right change no page.
        press(KeyEvent.KEYCODE_ENTER)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(1, vm.state.value.currentPageIndex)
    }
}
