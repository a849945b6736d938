package com.teltavan.tv

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ApplicationProvider
import autonext.ExternalAutoNextEpisode
import autonext.ExternalAutoNextOverlay
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The program's start: the manifest's application, then MainActivity with the shell it shows. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
            .setup().also { StartApp.settle(60) }

    @Test
    fun startsTheManifestApplicationAndShowsTheFirstScreen() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is TeltaVanApplication)
        val activity = launch().get()
        compose.waitForIdle()
        assertFalse(activity.isFinishing)
        // A blank window has a semantics root without children; the first screen puts its content there.
        assertTrue(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().children.isNotEmpty())
    }

    @Test
    fun launchExtrasOpenTheTitleTheyName() {
        val controller = launch(Intent(Intent.ACTION_MAIN).putExtra("contentId", "tt0111161").putExtra("contentType", "movie"))
        compose.waitForIdle()
        // The shell's navigation state (saved with the activity) holds the opened entry's arguments.
        val saved = Bundle().also { controller.saveInstanceState(it) }
        val parcel = Parcel.obtain()
        val bytes = try { saved.writeToParcel(parcel, 0); parcel.marshall() } finally { parcel.recycle() }
        assertTrue(String(bytes, Charsets.UTF_16LE).contains("tt0111161"))
    }

    @Test
    fun backWhileTheAutoNextLoaderShowsDismissesIt() {
        val activity = launch().get()
        val tracker = activity.externalPlaybackTracker
        tracker.autoNextTransition.value = ExternalAutoNextEpisode("tt1", "series", "Show", null, null, null, null, "tt1:1:3", 1, 3)
        tracker.autoNextOverlay.value = ExternalAutoNextOverlay(null, null, "Show")
        tracker.loaderActive = true

        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        StartApp.settle(1)

        assertNull(tracker.autoNextOverlay.value)
        assertFalse(tracker.loaderActive)
        assertTrue(tracker.pendingAbandoned)
        // The press went to the loader, not to the activity.
        assertFalse(activity.isFinishing)
    }
}
