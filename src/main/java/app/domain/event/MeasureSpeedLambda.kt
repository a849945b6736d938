/*
 * Measures throughput in Mbit/s with one plain GET, reading the body for about eight seconds.
 * Timing starts before the request is sent, so connection setup counts toward the elapsed time.
 * Exceptions and non-success responses return 0.0.
 */
package app.domain.event

import app.player.DataSourceFactories
import okhttp3.Request

class MeasureSpeedLambda(
    private val url: String,
    private val headers: Map<String, String>,
) {
    suspend operator fun invoke(): Double {
        val startMs = System.currentTimeMillis()
        try {
            val request = Request.Builder().url(url).apply {
                headers.forEach { (k, v) -> header(k, v) }
            }.build()
            val response = DataSourceFactories.getBaseClient().newCall(request).execute()
            // Returning from inside use still closes the response, so the early 0.0 exits release
            // the body.
            val totalBytes = response.use { resp ->
                if (!resp.isSuccessful) return 0.0
                val stream = resp.body?.byteStream() ?: return 0.0
                var accumulated = 0L
                val buffer = ByteArray(65536)
                val cutOffMs = startMs + 8_000L
                while (System.currentTimeMillis() < cutOffMs) {
                    val n = stream.read(buffer)
                    if (n == -1) break
                    accumulated += n
                }
                accumulated
            }
            val elapsed = System.currentTimeMillis() - startMs
            // 500,000 bytes over 1,000 ms gives 4,000,000 / 1,000,000 = 4.0 Mbit/s.
            return if (elapsed > 0) totalBytes * 8.0 / (elapsed * 1_000.0) else 0.0
        } catch (e: Exception) {
            e.printStackTrace()
            return 0.0
        }
    }
}
