package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The library from the start: a title saved with its page's library action is listed there, and opens its page again. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityLibraryTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    @Test
    fun aTitleSavedOnItsPageIsInTheLibraryAndOpensItsPage() {
        val server = host.installAddon()
        try {
            host.launch()
            host.passTheStart()
            // Home's first card opens the title's page; RIGHT from Play reaches the library action.
            host.awaitFocus(hasText("Harbour Lights"))
            host.press(KeyEvent.KEYCODE_DPAD_CENTER)
            host.awaitTitlePage("Harbour Lights")
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            host.waitForText("Detail added to library")
            // Back home, the sidebar's library entry (under Home) lists it, its card focused.
            host.press(KeyEvent.KEYCODE_BACK)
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
