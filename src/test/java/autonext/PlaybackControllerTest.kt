package autonext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.test.core.app.ApplicationProvider
import app.cloud.progress.AllBellebexProvider
import app.cloud.progress.CloudProgressRepository
import app.cloud.progress.PremiumizeProvider
import app.cloud.progress.RealBellebexProvider
import app.cloud.progress.TorboxProvider
import app.ixrivo.IxrivoApiConfiguration
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.trakt.IxrivoClient
import app.trakt.ListRepository
import com.teltavan.tv.data.local.AnimeSkipStore
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import tracking.ScrobbleCoordinator
import tracking.TrackingProviderRegistry

/** An external-player session outlives the app until the position the player reported is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackControllerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val saved = mutableListOf<WatchProgress>()

    /** Saves into [saved]; while [stalled], a save never finishes, as when the app is stopped mid-save. */
    private fun progressOps(stalled: Boolean) = object : WatchProgressOps {
        override suspend fun upsertProgress(progress: WatchProgress, remoteEnabled: Boolean): Boolean {
            if (stalled) awaitCancellation()
            saved += progress
            return true
        }
        override suspend fun fetchProgress(contentId: String, contentType: String, season: Int?, episode: Int?) = null
        override fun observeProgress(contentId: String, contentType: String?): Flow<WatchProgress?> = flowOf(null)
        override fun observeProgressEntries(): Flow<List<WatchProgress>> = flowOf(saved.toList())
        override suspend fun removeProgress(contentId: String, season: Int?, episode: Int?) {
            saved.removeAll { it.contentId == contentId && it.season == season && it.episode == episode }
        }
    }

    private inline fun <reified T> api(): T = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").build().create(T::class.java)

    private fun controller(ops: WatchProgressOps): PlaybackController {
        val stores = DataStoreHolder(context)
        val profile = MutableStateFlow(1)
        return PlaybackController(
            context, ops, ScrobbleCoordinator(TrackingProviderRegistry(emptySet())), object : SearchFlows {},
            PlayerSettingsStore(context, stores, profile),
            ListRepository(api(), api(), api(), IxrivoClient(OkHttpClient(), IxrivoApiConfiguration("test")), AnimeSkipStore(stores, profile)),
            CloudProgressRepository(context, BellebexSettingsStore(stores, profile), TorboxProvider(api()), PremiumizeProvider(api())),
            RealBellebexProvider(context), AllBellebexProvider(context),
        )
    }

    @Test
    fun restoredSessionSurvivesBackOnTheLoaderAndSavesTheReportedPosition() = runBlocking {
        val session = ExternalPlaybackSession("tt1", "series", "tt1:1:2", "Show", "http://127.0.0.1/e2.mkv", season = 1, episode = 2)
        // The player reports 42 s, and the app is stopped before the save finishes.
        val before = controller(progressOps(stalled = true))
        before.attachSession(session)
        before.onPlayerResult(ActivityResult(Activity.RESULT_OK, Intent().putExtra("position", 42_000L).putExtra("duration", 1_800_000)))

        // Next start, as MainActivity.onStart does it.
        val tracker = controller(progressOps(stalled = false))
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
        assertEquals(session, controller(progressOps(stalled = false)).restoreSession())

        tracker.observeSession()
        assertEquals(listOf(42_000L to 1_800_000L), saved.map { it.position to it.duration })
        assertEquals("tt1:1:2", saved.single().videoId)
        assertNull(tracker.activeSession)
        assertNull(tracker.restoreSession())
        assertNull(tracker.readRestoredProgress())
    }
}
