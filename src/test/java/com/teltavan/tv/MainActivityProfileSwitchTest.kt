package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.profile.ProfileManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The sidebar's profile switch from the start. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityProfileSwitchTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val host = TestHost(compose)

    @Test
    fun theSidebarsProfileChipSwitchesToAnotherProfile() {
        host.installAddon()
        val manager = host.container.profileManagerProvider.get() as ProfileManager
        // A second profile (adding makes it the active one), then profile 1 active again.
        runBlocking {
            manager.addProfile("Kids", "", null)
            manager.switchProfile(withTimeout(10_000) { manager.profiles.first { it.size == 2 } }.first())
        }
        host.startAtHome()
        // LEFT into the sidebar, UP to its profile chip, CENTER: the picker again, where RIGHT, CENTER picks Kids.
        host.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP)
        host.awaitFocus(hasText("Profile 1"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        host.awaitFocus(hasTestTag("profile_1"))
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        host.awaitFocus(hasTestTag("profile_2"))
        host.press(KeyEvent.KEYCODE_DPAD_CENTER)
        compose.waitUntil(10_000) { host.frames(1); manager.activeProfileId.value == 2 }
        assertEquals("Kids", manager.getCurrentProfile()?.name)
        host.waitForText("Profile 1", present = false)
    }

    // The app's stores outlive the test in this JVM: Kids goes again, so the next class starts on profile 1 alone.
    @After fun removeKids() {
        runBlocking { (host.container.profileManagerProvider.get() as ProfileManager).removeProfile(2) }
    }
}
