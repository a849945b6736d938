package app.trakt

import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.net.TraktHeadersInterceptor
import com.teltavan.tv.TeltaVanApplication
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.trakt.TraktServer

/** A token that has run out is traded for a new one before the call that needs it. */
@RunWith(RobolectricTestRunner::class)
class TraktTokenRefreshTest {
    companion object {
        private lateinit var server: TraktServer

        @BeforeClass @JvmStatic fun start() {
            System.setProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY, "standin-client")
            server = TraktServer("standin-client", emptyList()).start()
            System.setProperty(TraktBaseUrl.PROPERTY, server.baseUrl)
        }

        @AfterClass @JvmStatic fun stop() {
            server.stop()
            System.clearProperty(TraktBaseUrl.PROPERTY)
            System.clearProperty(TraktHeadersInterceptor.CLIENT_ID_PROPERTY)
        }
    }

    @Test fun anExpiredTokenIsRefreshedAndKept() = runBlocking {
        val c = ApplicationProvider.getApplicationContext<TeltaVanApplication>().generatedComponent() as ServiceContainer
        val runner = c.apiCallRunnerProvider.get() as ApiCallRunner
        assertTrue(runner.startDeviceAuth().isSuccess)
        server.approve(runner.currentAuthState().userCode!!, "viewer")
        assertTrue(runner.pollDeviceToken())
        // Issued ninety-one days ago: past its 90 days.
        val old = runner.currentAuthState().let { it.copy(createdAt = it.createdAt!! - 91L * 24 * 3600) }
        runner.authDataStore.save(old)

        assertNotNull((c.traktProgressServiceProvider.get() as TraktProgressService).fetchUserStats(forceRefresh = true))
        val now = runner.currentAuthState()
        assertNotEquals(old.accessToken, now.accessToken)
        assertTrue(now.createdAt!! > old.createdAt!!)
    }
}
