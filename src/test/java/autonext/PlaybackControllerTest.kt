package autonext

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.di.ServiceFactory
import app.trakt.ProgressRepository
import com.teltavan.tv.TeltaVanApplication
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An external-player session outlives the app until the position the player reported is saved. */
@RunWith(RobolectricTestRunner::class)
class PlaybackControllerTest {
    private val container = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
    private val progress = container.progressRepositoryProvider.get() as ProgressRepository

    /** A controller over the app's own graph, as its factory builds one; each is a new start's. */
    private fun controller() = ServiceFactory(container, 109).get() as PlaybackController

    @Test
    fun restoredSessionSurvivesBackOnTheLoaderAndSavesTheReportedPosition() = runBlocking {
        val session = ExternalPlaybackSession("tt1", "series", "tt1:1:2", "Show", "http://127.0.0.1/e2.mkv", season = 1, episode = 2)
        // The player reports 42 s, and the app is stopped before the save runs.
        val before = controller()
        before.scope.cancel()
        before.attachSession(session)
        before.onPlayerResult(ActivityResult(Activity.RESULT_OK, Intent().putExtra("position", 42_000L).putExtra("duration", 1_800_000)))

        // Next start, as MainActivity.onStart does it.
        val tracker = controller()
        val restored = tracker.restoreSession()
        assertEquals(session, restored)
        tracker.restoredProgress = tracker.readRestoredProgress()
        tracker.attachSession(restored!!)

        // BACK while the transition loader shows, as MainActivity.dispatchKeyEvent does it.
        tracker.autoNextTransition.value = ExternalAutoNextEpisode("tt1", "series", "Show", null, null, null, null, "tt1:1:3", 1, 3)
        tracker.autoNextOverlay.value = ExternalAutoNextOverlay(null, null, "Show")
        val transition = tracker.scope.launch { awaitCancellation() }
        tracker.transitionJob = transition
        tracker.userDismissed = true
        tracker.pendingAbandoned = true
        tracker.loaderActive = false
        tracker.transitionJob?.cancel()
        tracker.transitionJob = null
        tracker.autoNextOverlay.value = null
        assertTrue(transition.isCancelled)
        // Abandoning the next episode keeps the session: its position is still owed.
        assertNotNull(tracker.activeSession)
        assertEquals(session, controller().restoreSession())

        tracker.observeSession()
        val saved = progress.fetchProgress("tt1", "series", 1, 2)!!
        assertEquals(42_000L to 1_800_000L, saved.position to saved.duration)
        assertEquals("tt1:1:2", saved.videoId)
        assertNull(tracker.activeSession)
        assertNull(tracker.restoreSession())
        assertNull(tracker.readRestoredProgress())
    }
}
