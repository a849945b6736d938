package app.ixrivo

import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An Ixrivo request as ApiClient sends it: method, headers and JSON body out; status, body and joined headers back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    private val seen = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/sync/history") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            seen += "${exchange.requestMethod} ${exchange.requestHeaders.getFirst("Content-Type")} ${exchange.requestHeaders.getFirst("Authorization")} $body"
            exchange.responseHeaders.add("X-Page", "1")
            exchange.responseHeaders.add("X-Page", "2")
            val reply = """{"added":1}""".toByteArray()
            exchange.sendResponseHeaders(201, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/sync/history"
    private val client = ApiClient(OkHttpClient())

    @After
    fun stop() = server.stop(0)

    @Test
    fun postSendsJsonAndRepeatedReplyHeadersAreJoined() = runBlocking {
        val reply = client.execute(url, mapOf("Authorization" to "Bearer t"), """{"movies":[]}""", "POST")

        assertEquals(201, reply.status)
        assertEquals("""{"added":1}""", reply.body)
        assertEquals("1,2", reply.headers["x-page"])
        assertEquals(listOf("""POST application/json; charset=utf-8 Bearer t {"movies":[]}"""), seen)
    }

    @Test
    fun getSendsNoBodyAndOtherMethodsAreRefused() = runBlocking {
        client.execute(url, emptyMap(), "ignored", "GET")
        assertEquals(listOf("GET null null "), seen)
        assertThrows(IllegalArgumentException::class.java) { runBlocking { client.execute(url, emptyMap(), "", "PUT") } }
        assertEquals(1, seen.size)
    }
}
