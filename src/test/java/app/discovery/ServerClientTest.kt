package app.discovery

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.selfhost.DiscoveryServer

/** Connecting to a self-hosted server by the address the user types. */
class ServerClientTest {
    private fun fetch(server: DiscoveryServer, address: String = server.baseUrl) =
        try { runBlocking { ServerClient().fetchConfiguration(address) } } finally { server.stop() }

    @Test fun discoveryDocumentBecomesTheServerConfiguration() {
        val server = DiscoveryServer("http://127.0.0.1:8000/", "pk-123", tvLogin = false, basePath = "/tv").start()
        // Typed without a scheme it is taken as https, so the test types http itself.
        val config = fetch(server).getOrThrow()
        assertEquals("http://127.0.0.1:8000", config.backendUrl)
        assertEquals("pk-123", config.publishableKey)
        assertTrue(config.capabilities.emailPasswordAuth)
        assertFalse(config.capabilities.tvLogin)
        assertEquals("http://127.0.0.1:8000/tv-login", config.tvLoginPageUrl)
        assertEquals(server.baseUrl + "/.well-known/teltavan", config.discoveryUrl)
    }

    @Test fun refusalsNameTheirReason() {
        fun failure(server: DiscoveryServer, address: String = server.baseUrl) =
            (fetch(server, address).exceptionOrNull() as DiscoveryException).failure
        assertEquals(DiscoveryFailure.UNSUPPORTED_VERSION, failure(DiscoveryServer("http://h", "k", version = 2).start()))
        assertEquals(DiscoveryFailure.NO_SUPPORTED_AUTH,
            failure(DiscoveryServer("http://h", "k", emailPasswordAuth = false, tvLogin = false).start()))
        assertEquals(DiscoveryFailure.MISSING_CONFIGURATION, failure(DiscoveryServer("http://h", " ").start()))
        val wrongPath = DiscoveryServer("http://h", "k", basePath = "/a").start()
        assertEquals(DiscoveryFailure.HTTP_ERROR, failure(wrongPath, wrongPath.baseUrl.removeSuffix("/a") + "/b"))
        assertEquals(DiscoveryFailure.INVALID_URL, failure(DiscoveryServer("http://h", "k"), "ftp://x"))
    }
}
