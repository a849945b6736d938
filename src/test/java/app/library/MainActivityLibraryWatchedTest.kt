package app.library

import android.view.KeyEvent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.library2.LibraryEntryOps
import com.teltavan.tv.TestHost
import com.teltavan.tv.data.local.WatchedItemsPreferences
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.WatchedItem
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The library's watched dropdown from the start: Watched keeps the watched movie, not the unwatched one. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityLibraryWatchedTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    private fun focused(text: String) = compose.onAllNodes(isFocused() and hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theWatchedFilterKeepsAWatchedMovie() {
        val server = host.installAddon()
        try {
            val library = host.container.traktLibrarySyncProvider.get() as LibraryEntryOps
            val watched = host.container.watchedItemsPreferencesProvider.get() as WatchedItemsPreferences
            runBlocking {
                library.insertEntry(LibraryEntryInput("tt9000001", "movie", "Tidewater Lane"))
                library.insertEntry(LibraryEntryInput("tt9000003", "movie", "Amber Fields"))
                watched.update(emptyList(), listOf(WatchedItem("tt9000001", "movie")))
            }
            host.startAtHome()
            host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Library source local (2)")
            host.awaitFocus(hasText("Tidewater Lane") or hasText("Amber Fields"))
            // UP to the filter bar; the watched dropdown ends the second row (list, genre, year before it).
            val bar = listOf("list", "genre", "year", "watched", "type", "sort").map { "Library filter $it" }
            repeat(4) { if (bar.none(::focused)) host.press(KeyEvent.KEYCODE_DPAD_UP) }
            if (focused("Library filter type") || focused("Library filter sort")) host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            repeat(3) { if (!focused("Library filter watched")) host.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
            host.awaitFocus(hasText("Library filter watched"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitFocus(hasText("All", substring = true))
            host.press(KeyEvent.KEYCODE_DPAD_DOWN)
            host.awaitFocus(hasText("Watched", substring = true))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Library source local (1)")
            compose.onNodeWithText("Tidewater Lane").assertExists()
            compose.onNodeWithText("Amber Fields").assertDoesNotExist()
        } finally {
            server.stop()
        }
    }
}
