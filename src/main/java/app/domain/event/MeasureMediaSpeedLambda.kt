/*
 * Estimates download throughput in megabits per second by streaming a media URL for roughly eight
 * seconds through a RetryingDataSource built on the shared OkHttp client. Bytes are counted both
 * by the read loop and through the ItemCollector listener that shares counter, and the listener's
 * count is used when it is nonzero. Any exception from open or read returns 0.0.
 */
package app.domain.event

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.okhttp.OkHttpDataSource
import app.home.DefaultValueProvider
import app.player.DataSourceFactories
import app.player.LambdaDispatcher
import app.player.RetryingDataSource
import kotlin.jvm.internal.Ref

class MeasureMediaSpeedLambda(
    private val timeoutMs: Long,
    private val url: String,
    private val headers: Map<String, String>,
) {
    suspend operator fun invoke(): Double {
        val startMs = System.currentTimeMillis()
        var readBytes = 0L
        val counter = Ref.LongRef()

        val probe = ItemCollector(counter)
        try {
            val factory = OkHttpDataSource.Factory(DataSourceFactories.getBaseClient())
                .setDefaultRequestProperties(headers)
            val dataSource = RetryingDataSource(factory, 3, timeoutMs, true, DefaultValueProvider(26), LambdaDispatcher(8), LambdaDispatcher(9), LambdaDispatcher(5))
            dataSource.addTransferListener(probe)
            try {
                dataSource.open(DataSpec(Uri.parse(url)))

                val buffer = ByteArray(65536)
                // The deadline is checked only between reads, so one slow read can run past eight
                // seconds.
                val cutOffMs = startMs + 8_000L
                while (System.currentTimeMillis() < cutOffMs) {
                    val n = dataSource.read(buffer, 0, buffer.size)
                    if (n == C.RESULT_END_OF_INPUT) break
                    readBytes += n
                }
            } finally {
                // Closing in finally releases the source even when a read throws, and the
                // exception then reaches the outer catch.
                dataSource.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return 0.0
        }

        // The counter only holds a nonzero value if the listener added to it. Otherwise the loop's
        // own total is used.
        val totalBytes = if (counter.element > 0) counter.element else readBytes
        val elapsed = System.currentTimeMillis() - startMs
        // Bits per millisecond divided by 1000 gives Mbit/s: 1,000,000 bytes in 2,000 ms gives
        // 8,000,000 / 2,000,000 = 4.0.
        return if (elapsed > 0) totalBytes * 8.0 / (elapsed * 1_000.0) else 0.0
    }

}
