package app.net

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.russhwolf.settings.SettingsInitializer
import com.teltavan.tv.data.local.ServerConfigStore
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account server the graph connects to (its keys 4 and 3): the configuration, then the client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiClientsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun saveCustomServer(url: String, key: String, tvLogin: Boolean) {
        context.getSharedPreferences("server_configuration", Context.MODE_PRIVATE).edit()
            .putBoolean("custom_enabled", true).putString("backend_url", url).putString("publishable_key", key)
            .putBoolean("email_password_auth", false).putBoolean("tv_login", tvLogin).commit()
    }

    @Test fun clientForTheConfiguredServerContactsNothingWhileSignedOut() {
        // The session is kept in the app's preferences; in the app androidx.startup hands the
        // preferences library its context this way before anything else runs.
        SettingsInitializer().create(context)
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val connections = AtomicInteger()
        thread(isDaemon = true) { runCatching { while (true) socket.accept().use { connections.incrementAndGet() } } }
        try {
            saveCustomServer(" http://127.0.0.1:${socket.localPort} ", "pk-test", tvLogin = true)
            val configuration = ApiClients.loadServerConfiguration(ServerConfigStore(context))
            assertTrue(configuration.isCustomServer)
            assertEquals("http://127.0.0.1:${socket.localPort}/tv-login", configuration.tvLoginPageUrl)
            val client = ApiClients.createSupabaseClient(configuration)
            // With no stored session the account reads as signed out, from the device alone.
            val status = runBlocking {
                withTimeout(10_000) { client.auth.sessionStatus.first { it !is SessionStatus.Initializing } }
            }
            assertTrue(status is SessionStatus.NotAuthenticated)
            Thread.sleep(300)
            assertEquals(0, connections.get())
        } finally {
            socket.close()
        }
    }

    @Test fun customServerWithoutALoginMethodFallsBackToTheDefault() {
        saveCustomServer("https://my.server", "pk", tvLogin = false)
        val configuration = ApiClients.loadServerConfiguration(ServerConfigStore(context))
        assertFalse(configuration.isCustomServer)
        assertEquals(ServerConfigStore.defaultConfiguration(), configuration)
    }
}
