/*
 * Wraps another DataSource and passes reads, URI lookups and closing straight through, but times
 * and logs every open, whether it succeeds or fails. Each log line is also appended to a deque
 * shared by all instances and trimmed to the newest 50 entries.
 */
package app.player

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import java.util.concurrent.ConcurrentLinkedDeque

@OptIn(UnstableApi::class)
class LoggingDataSource(
    private val upstream: DataSource,
    private val site: String
) : DataSource {

    companion object {
        /**
         * Shared by every instance and thread, so opens on different loader threads append and
         * trim it without extra locking.
         */
        @JvmField
        val recentOpenLogs = ConcurrentLinkedDeque<String>()
    }

    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long {
        val startNs = SystemClock.elapsedRealtime()
        // Last path segment, or stream when the path is null or ends in a slash; for example,
        // /v/seg12.ts logs as seg12.ts.
        val file = dataSpec.uri.path?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "stream"
        return try {
            val length = upstream.open(dataSpec)
            val elapsed = (SystemClock.elapsedRealtime() - startNs).coerceAtLeast(0)
            val logMsg = "[$site] file=$file pos=${dataSpec.position} reqLen=${dataSpec.length} -> len=$length ms=$elapsed"
            Log.i("DS_OPEN", logMsg)
            recentOpenLogs.addLast(logMsg)
            // Drops the oldest entries first. With concurrent opens, the size can briefly exceed
            // 50 before a loop trims it.
            while (recentOpenLogs.size > 50) {
                recentOpenLogs.pollFirst()
            }
            length
        } catch (e: Exception) {
            val elapsed = (SystemClock.elapsedRealtime() - startNs).coerceAtLeast(0)
            val logMsg = "[$site] file=$file pos=${dataSpec.position} FAILED ${e.javaClass.simpleName}: ${e.message} ms=$elapsed"
            Log.w("DS_OPEN", logMsg)
            recentOpenLogs.addLast(logMsg)
            while (recentOpenLogs.size > 50) {
                recentOpenLogs.pollFirst()
            }
            // Rethrows the original exception so callers see the same failure as without logging.
            throw e
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return upstream.read(buffer, offset, length)
    }

    override fun getUri(): Uri? = upstream.uri

    override fun close() {
        upstream.close()
    }
}
