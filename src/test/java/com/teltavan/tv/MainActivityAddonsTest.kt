package com.teltavan.tv

import android.content.Intent
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.di.ServiceContainer
import app.trakt.AddonRepository
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title

/**
 * The add-on manager from the start (its route, teltavan://addon_manager), with the remote's keys and
 * typed text: a URL of another scheme is refused with the code's message, the stand-in's URL
 * installs its add-on, Remove uninstalls the first one, and home then shows only the new one's row.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityAddonsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var activity: MainActivity

    private fun press(vararg codes: Int) = codes.forEach {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        StartApp.settle(30, realTime = true)
    }

    private fun type(text: String) {
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { activity.dispatchKeyEvent(it) }
        StartApp.settle(30)
    }

    private fun waitForText(text: String, present: Boolean = true) = compose.waitUntil(10_000) {
        StartApp.settle(1, realTime = true)
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() == present
    }

    @Test
    fun installsByUrlRemovesAndHomeFollows() {
        val first = AddonServer("org.standin.movies", "Stand-in Movies", listOf(Catalog("movie", "top", "Top Movies",
            listOf(Title("tt0111161", "Harbour Lights", "1994", listOf("Drama")))))).start()
        val second = AddonServer("org.standin.more", "More Stand-ins", listOf(Catalog("movie", "picks", "Weekend Picks",
            listOf(Title("tt0000004", "Low Tide", "2011", listOf("Drama")))))).start()
        try {
            val container = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
            runBlocking { (container.addonRepositoryProvider.get() as AddonRepository).installAddon(first.manifestUrl) }
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("teltavan://addon_manager"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            waitForText("Stand-in Movies")
            compose.waitUntil(10_000) { compose.onAllNodes(isFocused() and hasTestTag("addon_url")).fetchSemanticsNodes().isNotEmpty() }

            // Another scheme is refused with the view model's message.
            type("ftp://x")
            press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            waitForText(activity.getString(R.string.addon_error_invalid_scheme))

            // Back in the field, the text cleared and the stand-in's URL typed: installed and listed.
            press(KeyEvent.KEYCODE_DPAD_UP, *IntArray(7) { KeyEvent.KEYCODE_DEL })
            type(second.manifestUrl)
            press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            waitForText("Installed: More Stand-ins")

            // Down to the first card, right to its Remove.
            press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            waitForText("Stand-in Movies", present = false)

            // Back to the start, through the picker to home: only the installed add-on's row.
            press(KeyEvent.KEYCODE_BACK)
            compose.mainClock.advanceTimeBy(1_000)
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodes(isFocused() and hasTestTag("profile_1")).fetchSemanticsNodes().isNotEmpty() }
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            waitForText("Low Tide")
            waitForText("Harbour Lights", present = false)
        } finally {
            first.stop()
            second.stop()
        }
    }
}
