package com.teltavan.tv.ui.screens.reader

import android.app.Application
import android.os.Looper
import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.key.KeyEvent
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.backgroundtasks.ChapterInfo
import app.backgroundtasks.HistoryRepository
import app.manga.ReaderViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.manga.MangaSourceServer
import standin.manga.MangaSourceServer.Chapter
import standin.manga.MangaSourceServer.Title

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderKeyHandlerTest {
    private val server = MangaSourceServer(listOf(
        Title("m1", "Blade of Dawn", "A. Author", "", listOf("Action"), listOf(Chapter("m1-c1", "Chapter 1", 1.0, 3))),
    ))
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before fun start() {
        server.start()
        System.setProperty(ChapterInfo.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After fun stop() {
        System.clearProperty(ChapterInfo.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test fun keysTurnPagesInPageModeAndZoomInZoomMode() {
        val vm = ReaderViewModel(ChapterInfo(), HistoryRepository(context),
            SavedStateHandle(mapOf("seriesId" to "m1", "chapterId" to "m1-c1")))
        val end = System.currentTimeMillis() + 10_000
        while (vm.state.value.pages.size != 3) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        val mode = mutableStateOf(ReaderMode.PAGE)
        val scale = mutableFloatStateOf(1f)
        val keys = ReaderKeyHandler(NavHostController(context), vm, mode, scale,
            mutableFloatStateOf(0f), mutableFloatStateOf(0f), mutableIntStateOf(0))
        fun press(code: Int) = keys(KeyEvent(AndroidKeyEvent(AndroidKeyEvent.ACTION_DOWN, code)))

        press(AndroidKeyEvent.KEYCODE_DPAD_RIGHT)
        press(AndroidKeyEvent.KEYCODE_DPAD_RIGHT)
        press(AndroidKeyEvent.KEYCODE_DPAD_RIGHT) // already on the last page
        assertEquals(2, vm.state.value.currentPageIndex)
        press(AndroidKeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(1, vm.state.value.currentPageIndex)

        // Enter switches to zoom: up zooms by 1.25, left and right turn no page.
        press(AndroidKeyEvent.KEYCODE_ENTER)
        press(AndroidKeyEvent.KEYCODE_DPAD_UP)
        press(AndroidKeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(ReaderMode.ZOOM, mode.value)
        assertEquals(1.25f, scale.floatValue)
        assertEquals(1, vm.state.value.currentPageIndex)

        // Through drag back to page mode, which resets the zoom.
        press(AndroidKeyEvent.KEYCODE_ENTER)
        press(AndroidKeyEvent.KEYCODE_ENTER)
        assertEquals(ReaderMode.PAGE, mode.value)
        assertEquals(1f, scale.floatValue)
    }
}
