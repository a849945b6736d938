package app.net

import androidx.test.core.app.ApplicationProvider
import com.russhwolf.settings.SettingsInitializer
import com.teltavan.tv.domain.model.ServerConfiguration
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import io.github.jan.supabase.postgrest.postgrest
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app starts without network: building its Supabase client contacts nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupabaseClientSetupTest {
    @Test fun clientForAConfiguredServerContactsNothingWhileSignedOut() {
        // The session is kept in the app's preferences; in the app androidx.startup hands the
        // preferences library its context this way before anything else runs.
        SettingsInitializer().create(ApplicationProvider.getApplicationContext())
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val connections = AtomicInteger()
        thread(isDaemon = true) { runCatching { while (true) socket.accept().use { connections.incrementAndGet() } } }
        try {
            val url = "http://127.0.0.1:${socket.localPort}"
            val client = SupabaseClientSetup.create(ServerConfiguration(backendUrl = url, publishableKey = "pk-test"))
            // With no stored session the account reads as signed out, from the device alone.
            val status = runBlocking {
                withTimeout(10_000) { client.auth.sessionStatus.first { it !is SessionStatus.Initializing } }
            }
            assertTrue(status is SessionStatus.NotAuthenticated)
            assertTrue(client.postgrest.config.defaultSchema.isNotEmpty())
            Thread.sleep(300)
            assertEquals(0, connections.get())
        } finally {
            socket.close()
        }
    }
}
