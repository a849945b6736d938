package app.trakt

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.net.TraktHeadersInterceptor
import app.player.SeekToEvent
import app.player.playerViewModel
import app.player.silentWav
import com.teltavan.tv.TeltaVanApplication
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.trakt.TraktServer
import tracking.TrackingProviderRegistry

/** The player tells Trakt what it plays: a start, then a stop at 90 %, which Trakt counts as a play. */
@RunWith(RobolectricTestRunner::class)
class PlayerScrobbleTest {
    companion object {
        private lateinit var server: TraktServer

        @BeforeClass @JvmStatic fun start() {
            System.setProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY, "standin-client")
            server = TraktServer("standin-client", listOf(TraktServer.Title(7, "Heat", 1995, imdb = "tt0113277", runtime = 170))).start()
            System.setProperty(TraktBaseUrl.PROPERTY, server.baseUrl)
        }

        @AfterClass @JvmStatic fun stop() {
            server.stop()
            System.clearProperty(TraktBaseUrl.PROPERTY)
            System.clearProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY)
        }
    }

    @Test fun aStopPastEightyPercentIsAPlayOnTrakt() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        // Signed in as the user who entered the code.
        val runner = c.apiCallRunnerProvider.get() as ApiCallRunner
        assertTrue(runner.startDeviceAuth().isSuccess)
        server.approve(runner.currentAuthState().userCode!!, "viewer")
        assertTrue(runner.pollDeviceToken())
        // The player tells only the trackers signed in, which hear of the sign-in from the store a moment later.
        val trackers = c.trackingProviderRegistryProvider.get() as TrackingProviderRegistry
        await { trackers.scrobblers().isNotEmpty() }

        val stream = silentWav(File(app.cacheDir, "ten-seconds.wav"), seconds = 10)
        val vm = playerViewModel(c, SavedStateHandle(mapOf("streamUrl" to stream.toURI().toString(),
            "contentId" to "tt0113277", "contentType" to "movie", "title" to "Heat")))
        await { vm.getStatusFlow().value.isPlaying }
        vm.onEvent(SeekToEvent(9_000L))
        await { vm.getExoPlayer()!!.currentPosition >= 9_000L }
        vm.onStop()

        await { server.history.isNotEmpty() }
        assertEquals(listOf("Heat"), server.history.map { it.title.title })
    }

    private suspend fun await(done: suspend () -> Boolean) = withTimeout(15_000) {
        while (!done()) {
            ShadowLooper.idleMainLooper()
            delay(20)
        }
    }
}
