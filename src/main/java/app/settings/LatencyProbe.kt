/*
 * Measures network latency by timing three GET requests to a public trace endpoint and adding each
 * duration in milliseconds to a shared long reference.
 */
package app.settings

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope

private class LatencyProbe(
    private val totalMillis: kotlin.jvm.internal.Ref.LongRef,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The total builds on whatever value the reference already holds.
        repeat(3) {
            val connection = URL("https://cloudflare.com/cdn-cgi/trace").openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            val startedAt = System.currentTimeMillis()
            connection.connect()
            // Reading a single byte makes the timing include the wait for the response to begin.
            connection.inputStream.use { it.read() }
            totalMillis.element += System.currentTimeMillis() - startedAt
            connection.disconnect()
        }
    }
}
