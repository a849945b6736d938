package app.settings

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.trakt.ApiCallRunner
import app.trakt.TraktBaseUrl
import app.trakt.TraktProgressService
import app.trakt.TraktStats
import com.teltavan.tv.R
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.remote.dto.trakt.TraktHistoryAddRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto
import com.teltavan.tv.data.remote.dto.trakt.TraktMovieDto
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.net.TraktHeadersInterceptor
import standin.trakt.TraktServer

/** The Trakt settings' view model as the graph builds it, against the Trakt stand-in. */
@RunWith(RobolectricTestRunner::class)
class TraktViewModelTest {
    companion object {
        private lateinit var server: TraktServer

        // Before the application starts, as its graph builds the Trakt client then.
        @BeforeClass @JvmStatic fun start() {
            server = TraktServer(TraktHeadersInterceptor.CLIENT_ID, listOf(TraktServer.Title(7, "Heat", 1995, imdb = "tt0113277", runtime = 170))).start()
            System.setProperty(TraktBaseUrl.PROPERTY, server.baseUrl)
        }

        @AfterClass @JvmStatic fun stop() {
            server.stop()
            System.clearProperty(TraktBaseUrl.PROPERTY)
        }
    }

    // Runs the main looper (the view model's scope) until [done] holds.
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    @Test fun enteredDeviceCodeStoresTheTokenAndTheStatsFollow() {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val runner = c.apiCallRunnerProvider.get() as ApiCallRunner
        val vm = TraktViewModel(runner, c.traktAuthDataStoreProvider.get() as TraktAuthDataStore,
            c.traktProgressServiceProvider.get() as TraktProgressService, c.progressDaoProvider.get() as ProgressDao, app)
        idleUntil { vm.uiState.value.mode == ConnectionStatus.DISCONNECTED && !vm.uiState.value.isLoading }

        // With the release placeholder as client id the screen's connect refuses and starts nothing.
        vm.connectTrakt()
        assertEquals(app.getString(R.string.trakt_missing_credentials), vm.uiState.value.errorMessage)
        assertEquals(false, vm.uiState.value.isLoading)

        // The sign-in's own call gets a code; the view model shows it and asks until it is entered.
        runBlocking { assertTrue(runner.startDeviceAuth().isSuccess) }
        idleUntil { vm.uiState.value.mode == ConnectionStatus.AWAITING_APPROVAL }
        assertTrue(vm.uiState.value.isPolling)
        server.approve(vm.uiState.value.deviceUserCode!!, "viewer")
        idleUntil { vm.uiState.value.mode == ConnectionStatus.CONNECTED }
        val stored = runBlocking { runner.currentAuthState() }
        assertTrue(stored.hasTokens())
        assertNull(stored.deviceCode)
        assertEquals("viewer", vm.uiState.value.username)

        // A play on Trakt shows in the stats once they are fetched again.
        runBlocking {
            runner.executeAuthorized { runner.api.addHistory(it, TraktHistoryAddRequestDto(movies = listOf(TraktMovieDto("Heat", ids = TraktIdsDto(imdb = "tt0113277"))))) }
        }
        vm.startSync(true)
        idleUntil { vm.uiState.value.connectedStats != null }
        assertEquals(TraktStats(moviesWatched = 1, showsWatched = 0, episodesWatched = 0, watchedHours = 2), vm.uiState.value.connectedStats)

        // Disconnecting from the provider menu signs the profile out.
        runBlocking { vm.disconnect() }
        assertEquals(ConnectionStatus.DISCONNECTED, vm.uiState.value.mode)
        assertEquals(false, runBlocking { runner.currentAuthState() }.hasTokens())
    }

    @Test fun aCodeThatRunsOutUnenteredSaysSo() {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val runner = c.apiCallRunnerProvider.get() as ApiCallRunner
        val auth = c.traktAuthDataStoreProvider.get() as TraktAuthDataStore
        val vm = TraktViewModel(runner, auth, c.traktProgressServiceProvider.get() as TraktProgressService, c.progressDaoProvider.get() as ProgressDao, app)
        // A code that runs out in a second and a half, never entered.
        runBlocking {
            assertTrue(runner.startDeviceAuth().isSuccess)
            auth.save(auth.read().copy(expiresAt = System.currentTimeMillis() + 1_500))
        }
        idleUntil { vm.uiState.value.errorMessage != null }
        assertEquals(app.getString(R.string.trakt_error_code_expired), vm.uiState.value.errorMessage)
        assertEquals(false, vm.uiState.value.isPolling)
    }
}
