/*
 * Downloads from url until the stream ends or System.currentTimeMillis reaches deadlineMillis,
 * returning the bytes read; on any exception it returns the count reached so far.
 */
package app.settings

import java.net.HttpURLConnection
import java.net.URL

class BandwidthProbe(
    private val url: String,
    private val deadlineMillis: Long,
) {
    suspend fun measure(): Long {
        val buffer = ByteArray(65536)
        var total = 0L
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 15000
            connection.connect()
            connection.inputStream.use { input ->
                while (System.currentTimeMillis() < deadlineMillis) {
                    // A single read can block for up to the 15 s read timeout, so it can run past
                    // the deadline.
                    val n = input.read(buffer)
                    if (n == -1) break
                    total += n
                }
            }
            connection.disconnect()
            total
        } catch (_: Exception) {
            total
        }
    }
}
