package app.net

import app.sentry.SentryInterceptor
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test

/** The shared HTTP client as the graph builds it: app headers on every call, error pages never cached. */
class HttpClientChainTest {
    @Test fun errorResponsesAreRefetchedWhileGoodOnesComeFromTheCache() {
        val hits = ConcurrentHashMap<String, AtomicInteger>()
        val headers = ConcurrentHashMap<String, String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            exchange.use {
                hits.getOrPut(it.requestURI.path) { AtomicInteger() }.incrementAndGet()
                headers["ua"] = it.requestHeaders.getFirst("User-Agent")
                headers["lang"] = it.requestHeaders.getFirst("Accept-Language")
                // Both answers allow caching; only the interceptor keeps the error out of the cache.
                it.responseHeaders.add("Cache-Control", "max-age=600")
                it.sendResponseHeaders(if (it.requestURI.path == "/error") 503 else 200, 2)
                it.responseBody.write("ok".toByteArray())
            }
        }
        server.start()
        val defaultLocale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("de-AT"))
        try {
            val client = OkHttpClient.Builder()
                .cache(Cache(Files.createTempDirectory("http_cache").toFile(), 1_000_000L))
                .addInterceptor(UserAgentBackupInterceptor()).addInterceptor(SentryInterceptor())
                .addNetworkInterceptor(NoStoreErrorInterceptor())
                .build()
            val base = "http://127.0.0.1:${server.address.port}"
            repeat(2) {
                client.newCall(Request.Builder().url("$base/page").build()).execute().close()
                client.newCall(Request.Builder().url("$base/error").build()).execute().close()
            }
            assertEquals(1, hits["/page"]!!.get())
            assertEquals(2, hits["/error"]!!.get())
            assertEquals("MediaApp/1.1.2", headers["ua"])
            assertEquals("de-AT,de;q=0.9", headers["lang"])
        } finally {
            Locale.setDefault(defaultLocale)
            server.stop(0)
        }
    }
}
