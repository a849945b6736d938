package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
 * The library from the start: a title in the local library store (where the page's library action and the account's
 * sync put them; the page's action is not wired in the build yet) is listed on the sidebar's library entry, its card
 * focused, and CENTER opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityLibraryTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    @Test
    fun aSavedTitleIsInTheLibraryAndOpensItsPage() {
        val server = host.installAddon()
        try {
            runBlocking {
                (host.container.traktLibrarySyncProvider.get() as LibraryEntryOps)
                    .insertEntry(LibraryEntryInput("tt0111161", "movie", "Harbour Lights", addonBaseUrl = server.baseUrl))
            }
            host.launch()
            host.passTheStart()
            // Home, then the sidebar's library entry (under Home): the saved title, its card focused.
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Library source local (1)")
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
        } finally {
            server.stop()
        }
    }
}
