package com.teltavan.tv

import android.content.Intent
import android.view.KeyEvent
import autonext.ExternalAutoNextEpisode
import autonext.ExternalAutoNextOverlay
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * BACK on MainActivity while the auto-next loader shows. No compose test rule here: it would run the
 * shell's transition collector at once, inside the post, where the app runs it on the next frame.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainActivityBackTest {
    @Test
    fun backWhileTheAutoNextLoaderShowsDismissesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        StartApp.settle(60)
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
