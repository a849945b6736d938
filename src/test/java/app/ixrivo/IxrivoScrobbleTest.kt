package app.ixrivo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.imageloader.ImageRequestHandler
import app.profile.ProfileManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.ListMembershipChanges
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.sync.SyncServer
import tracking.FilterQuery
import tracking.MediaType2
import tracking.ScrobbleAction
import tracking.TrackingEpisode
import tracking.TrackingExternalIds
import tracking.TrackingMediaReference
import tracking.TrackingProvider
import tracking.TrackingScrobbleEvent

/** Scrobbles go through IxrivoScrobbler to the account and come back through SyncPlaybackService and the library (CatalogViewModel). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IxrivoScrobbleTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = SyncServer(mapOf("token-1" to "user-1")).start()
    private val holder = DataStoreHolder(context)
    private val playlist = PlaylistStore(context, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
    private val profiles = ProfileManager(playlist, holder, emptySet(), context)
    private val store = IxrivoAuthStore(context, playlist)
    private val api = run {
        System.setProperty(IxrivoBaseUrl.PROPERTY, server.baseUrl)
        ApiClientContext(ApiClient(OkHttpClient()), IxrivoApiConfiguration("test"), store::authorization) {}
    }
    private val auth = AuthRepository(api, IxrivoApiConfiguration("test"), store)
    private val sync = IxrivoSyncManager(
        ImageRequestHandler().apply { remote = IxrivoRemoteSource(api); nowEpochMs = CurrentTimeMillisFunction },
        IxrivoSyncRepository(holder), auth, store, profiles,
    )
    private val scrobbler = IxrivoScrobbler(auth, sync, IxrivoSessionRepository(api, sync))
    private val source = SyncPlaybackService(sync, api, store, LayoutPreferenceDataStore(holder, profiles.activeProfileId))

    private val heat = TrackingMediaReference(MediaType2.MOVIE, "Heat", 1995, TrackingExternalIds(imdb = "tt0113277"), null)

    @After fun stop() {
        server.stop()
        System.clearProperty(IxrivoBaseUrl.PROPERTY)
    }

    // The profile list is one store for the whole process: sign in the profile that is active.
    private fun signIn(token: String = "token-1") = runBlocking {
        val active = playlist.k.first()
        withTimeout(10_000) { profiles.activeProfileId.first { it == active } }
        store.loadSession(active)
        ContextUpdateLambda(store, token, 1).invoke(store.session)
    }

    @Test fun pausedProgressReachesTheAccountAndReadsBack() = runBlocking {
        signIn()
        scrobbler.applyMutation(ScrobbleAction.PAUSE, TrackingScrobbleEvent(heat, 42.0))
        assertEquals(1, server.ixrivoAccount("user-1").playback.size)

        // Read back from the account, not from what the scrobble left in the state.
        sync.sync(FilterQuery.USER_INITIATED)
        val row = source.loadAll().single()
        assertEquals("tt0113277", row.contentId)
        assertEquals(42f, row.progressPercent)
        assertEquals("ixrivo_playback", row.source)

        source.removeProgress("tt0113277", null, null)
        assertTrue(server.ixrivoAccount("user-1").playback.isEmpty())
        assertTrue(source.loadAll().isEmpty())
    }

    @Test fun aFinishedEpisodeReplacesItsPlaybackWithAWatchedEntry() = runBlocking {
        signIn()
        val episode = heat.copy(kind = MediaType2.SHOW, title = "Show", ids = TrackingExternalIds(tmdb = 1396), episode = TrackingEpisode(1, 2))
        scrobbler.applyMutation(ScrobbleAction.PAUSE, TrackingScrobbleEvent(episode, 30.0))
        scrobbler.applyMutation(ScrobbleAction.STOP, TrackingScrobbleEvent(episode, 85.0))
        assertTrue(server.ixrivoAccount("user-1").playback.isEmpty())

        sync.sync(FilterQuery.USER_INITIATED)
        val row = source.observeAll().first().single()
        assertEquals("tmdb:1396:1:2", row.videoId)
        assertTrue(row.isCompleted())
        assertTrue(source.isInLibrary("tmdb:1396"))
    }

    @Test fun playedTitlesAreTheLibraryAndLeavingItDropsThePlayback() = runBlocking {
        signIn()
        val show = heat.copy(kind = MediaType2.SHOW, title = "Show", ids = TrackingExternalIds(tmdb = 1396), episode = TrackingEpisode(1, 2))
        scrobbler.applyMutation(ScrobbleAction.PAUSE, TrackingScrobbleEvent(heat, 42.0))
        scrobbler.applyMutation(ScrobbleAction.STOP, TrackingScrobbleEvent(show, 95.0))
        sync.sync(FilterQuery.USER_INITIATED)
        val library = CatalogViewModel(sync, IxrivoSessionRepository(api, sync), store)
        val entries = library.failures.first().associateBy { it.id }
        assertEquals(setOf(CatalogViewModel.WATCHING_KEY), entries.getValue("tt0113277").listKeys)
        assertEquals(setOf(CatalogViewModel.HISTORY_KEY), entries.getValue("tmdb:1396").listKeys)

        val input = LibraryEntryInput("tt0113277", "movie", "Heat")
        library.applyMembership(input, ListMembershipChanges(library.mapStatuses(library.saveEntry(input).listMembership)), false)
        assertTrue(server.ixrivoAccount("user-1").playback.isEmpty())
        assertEquals(listOf("series:tmdb:1396"), library.changes.first())
    }

    @Test fun aSignedOutProfileSendsNoScrobble() = runBlocking {
        scrobbler.applyMutation(ScrobbleAction.PAUSE, TrackingScrobbleEvent(heat, 42.0))
        assertTrue(server.ixrivoAccount("user-1").playback.isEmpty())
    }

    @Test fun aRefusedTokenIsTheProvidersRefreshFailure() = runBlocking {
        signIn("token-unknown")
        val failure = source.refresh(FilterQuery.USER_INITIATED)
        assertEquals(TrackingProvider.IXRIVO, failure?.providerId)
        assertTrue(failure?.cause is ApiException)
        assertNull(sync.accessState.value.account)
    }
}
