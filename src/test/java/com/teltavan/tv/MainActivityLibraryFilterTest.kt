package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.library2.LibraryEntryOps
import com.teltavan.tv.domain.model.LibraryEntryInput
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The library's filter bar from the start: the saved titles in the store's order, then the sort dropdown's Name (A-Z)
 * puts them in name order, the first taking focus; the type dropdown's Series leaves the series alone.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityLibraryFilterTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    private fun focused(text: String) = compose.onAllNodes(isFocused() and hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theSortDropdownOrdersTheTitlesByNameAndTheTypeDropdownFiltersThem() {
        val server = host.installAddon()
        try {
            val library = host.container.traktLibrarySyncProvider.get() as LibraryEntryOps
            runBlocking {
                library.insertEntry(LibraryEntryInput("tt9000001", "movie", "Tidewater Lane"))
                library.insertEntry(LibraryEntryInput("tt9000002", "series", "Cobalt Hours"))
                library.insertEntry(LibraryEntryInput("tt9000003", "movie", "Amber Fields"))
            }
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Library source local (3)")
            host.awaitFocus(hasText("Tidewater Lane") or hasText("Cobalt Hours") or hasText("Amber Fields"))
            // UP past the watched dropdown to the first row (type, sort); sort is its right one, CENTER opens it on its choice.
            repeat(3) { if (!focused("Library filter type") && !focused("Library filter sort")) host.press(KeyEvent.KEYCODE_DPAD_UP) }
            if (focused("Library filter type")) host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
            host.awaitFocus(hasText("Library filter sort"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("Default order", substring = true))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Name (A-Z)", substring = true))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // The titles in name order, the first focused.
            host.awaitFocus(hasText("Amber Fields"))
            // UP to the first row again, its left one the type dropdown: All (3), Movie (2), Series (1); Series leaves the series alone.
            repeat(3) { if (!focused("Library filter type") && !focused("Library filter sort")) host.press(KeyEvent.KEYCODE_DPAD_UP) }
            if (focused("Library filter sort")) host.press(KeyEvent.KEYCODE_DPAD_LEFT)
            host.awaitFocus(hasText("Library filter type"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Series", substring = true))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Library source local (1)")
            compose.onNodeWithText("Cobalt Hours").assertExists()
            compose.onNodeWithText("Amber Fields").assertDoesNotExist()
        } finally {
            server.stop()
        }
    }
}
