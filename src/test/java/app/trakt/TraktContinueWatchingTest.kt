package app.trakt

import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.net.TraktHeadersInterceptor
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.trakt.TraktServer

/** What the user paused on another device comes down into the app's progress (home's continue watching) once Trakt is connected. */
@RunWith(RobolectricTestRunner::class)
class TraktContinueWatchingTest {
    companion object {
        private lateinit var server: TraktServer
        private val heat = TraktServer.Title(7, "Heat", 1995, imdb = "tt0113277", runtime = 170)
        private val ronin = TraktServer.Title(8, "Ronin", 1998, imdb = "tt0122690", runtime = 122)

        @BeforeClass @JvmStatic fun start() {
            System.setProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY, "standin-client")
            server = TraktServer("standin-client", listOf(heat, ronin)).start()
            System.setProperty(TraktBaseUrl.PROPERTY, server.baseUrl)
        }

        @AfterClass @JvmStatic fun stop() {
            server.stop()
            System.clearProperty(TraktBaseUrl.PROPERTY)
            System.clearProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY)
        }
    }

    @Test fun pausedElsewhereShowsUntilAnEntryHereIsNewer() = runBlocking {
        val c = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
        val progress = c.progressRepositoryProvider.get() as ProgressRepository
        server.playback[heat to null] = TraktServer.Paused(1, 40.0, "2026-12-01T20:00:00.000Z")
        server.playback[ronin to null] = TraktServer.Paused(2, 70.0, "2026-12-01T20:00:00.000Z")
        // Signed out, Trakt is not asked.
        assertTrue(progress.observeProgressEntries().first().isEmpty())

        // Ronin was watched here after it was paused there.
        progress.upsertProgress(WatchProgress(contentId = "tt0122690", contentType = "movie", title = "Ronin", videoId = "tt0122690",
            position = 60_000L, duration = 7_320_000L, lastWatched = System.currentTimeMillis()), false)
        val runner = c.apiCallRunnerProvider.get() as ApiCallRunner
        assertTrue(runner.startDeviceAuth().isSuccess)
        server.approve(runner.currentAuthState().userCode!!, "viewer")
        assertTrue(runner.pollDeviceToken())

        val entries = withTimeout(15_000) { progress.observeProgressEntries().first { list -> list.any { it.contentId == "tt0113277" } } }
        assertEquals(40f, entries.single { it.contentId == "tt0113277" }.progressPercent)
        assertEquals(60_000L, entries.single { it.contentId == "tt0122690" }.position)
    }
}
