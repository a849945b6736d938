package com.teltavan.tv

import android.view.KeyEvent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.profile.ProfileManager
import autonext.StreamSelector
import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.PlayerSettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The settings hub's categories from the start: each setting chosen by keys, stored, and read back after a new start. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivitySettingsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val host = TestHost(compose)
    private val container get() = host.container

    /** Keys as the start command gives them: each followed by frames of the looper and of Compose's clock. */
    private fun pressInFrames(activity: MainActivity, vararg codes: Int) = codes.forEach {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        repeat(60) { StartApp.settle(1, realTime = true); compose.mainClock.advanceTimeBy(16); compose.waitForIdle() }
    }

    /** From the start to a category of the hub: the picker's profile, LEFT into the sidebar, settings, [row] rows down the rail. */
    private fun openCategory(row: Int, onHome: () -> Unit = {}): ActivityController<MainActivity> {
        val activity = host.launch()
        host.passTheStart()
        host.awaitFocus(hasText("Harbour Lights"))
        onHome()
        pressInFrames(activity, KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(8) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER,
            *IntArray(row) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
        return host.controller
    }

    /** Playback: the autoplay mode chosen in its list is stored, the stream selector then picks a stream itself, and a new start shows it. */
    @Test
    fun playbacksAutoplayModeIsStoredAndReadByTheStreamSelector() {
        val server = host.installAddon()
        try {
            // Playback is the rail's sixth row; its fifth row is the autoplay mode, whose list starts on manual.
            val controller = openCategory(5)
            val first = controller.get()
            host.awaitFocus(hasText("Stream player picker"))
            pressInFrames(first, *IntArray(4) { KeyEvent.KEYCODE_DPAD_DOWN })
            host.awaitFocus(hasText("Autoplay stream selection"))
            pressInFrames(first, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
            val store = container.playerSettingsStoreProvider.get() as PlayerSettingsStore
            compose.waitUntil(10_000) { runBlocking { store.settingsFlow.first().streamAutoPlayMode } == AutoPlayMode.FIRST_STREAM }
            assertTrue(StreamSelector.isAutoSelectAllowed(runBlocking { store.settingsFlow.first() }))
            controller.pause().stop().destroy()
            openCategory(5)
            host.awaitFocus(hasText("Stream player picker"))
            compose.onAllNodes(hasText("Autoplay stream selection") and hasText("Autoplay mode first")).assertCountEquals(1)
        } finally {
            server.stop()
        }
    }

    /** Profiles, listed once a second profile exists: its entry opens the profile manager (the manage_profiles route). */
    @Test
    fun profilesEntryOpensTheProfileManager() {
        val server = host.installAddon()
        val profiles = container.profileManagerProvider.get() as ProfileManager
        try {
            // A second profile, added on home: profiles is then the rail's first row.
            val activity = openCategory(0) {
                runBlocking { profiles.addProfile("Kids", "", null) }
                compose.waitUntil(10_000) { StartApp.settle(1); profiles.hasProfiles.value }
            }.get()
            host.awaitFocus(hasText("Profile manage button"))
            compose.onAllNodes(hasText("Add")).assertCountEquals(0)
            pressInFrames(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            compose.waitUntil(10_000) { StartApp.settle(1); compose.onAllNodes(hasText("Add")).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            runBlocking { profiles.removeProfile(2) }
            server.stop()
        }
    }

    /** The playback rows' values as the store keeps them: the timeout and post-play threshold within their ranges, thresholds in half steps. */
    @Test
    fun playbackValuesAreKeptWithinWhatThePlayerReads() = runBlocking {
        val store = container.playerSettingsStoreProvider.get() as PlayerSettingsStore
        store.setStreamAutoPlayTimeout(9)
        store.setPostPlayThreshold(50)
        store.setNextEpisodeThresholdPercent(195)
        store.setNextEpisodeThresholdMinutes(5)
        val settings = store.settingsFlow.first()
        assertEquals(6, settings.streamAutoPlayTimeout)
        assertEquals(80, settings.postPlayRecommendationThreshold)
        assertEquals(97.5f, settings.movieThresholdPercent)
        assertEquals(2.5f, settings.skipSegmentsPercent)
    }
}
