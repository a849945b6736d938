/*
 * Runs a network speed test and reports its progress through caller-owned Compose states. It
 * clears earlier results, takes three latency samples, then times one download. The phase moves
 * from TestingLatency to TestingDownload to Done, or to Error if any step throws.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpeedTestRunner(
        private val context: Context,
        private val fallbackMessage: String,
        private val networkName: MutableState<String>,
        private val phase: MutableState<SpeedTestPhase>,
        private val pingMs: MutableState<Long?>,
        private val downloadMbps: MutableState<Double?>,
        private val errorMessage: MutableState<String?>,
) {
    suspend fun runTest() {
        networkName.value = ConnectionBanner.currentNetworkName(context)
        phase.value = SpeedTestPhase.TestingLatency
        pingMs.value = null
        downloadMbps.value = null
        errorMessage.value = null

        try {
            var latencySum = 0L
            // The sum uses integer division, so the average truncates: samples of 10, 10 and 11 ms
            // give 31 / 3 = 10.
            withContext(Dispatchers.IO) {
                repeat(3) {
                    latencySum += measureLatencyMs()
                }
            }

            // Average of the three latency samples
            pingMs.value = latencySum / 3
            phase.value = SpeedTestPhase.TestingDownload

            val (downloadedBytes, elapsedMs) = withContext(Dispatchers.IO) {
                measureDownload(context)
            }

            // Bits over milliseconds times 1000 gives Mbps: 5,000,000 bytes in 4000 ms is
            // 40,000,000 / 4,000,000 = 10. A zero elapsed time reports 0.0.
            downloadMbps.value = if (elapsedMs > 0L) {
                (downloadedBytes * 8.0) / (elapsedMs * 1000.0)
            } else {
                0.0
            }
            phase.value = SpeedTestPhase.Done
        } catch (e: Exception) {
            // A ping already published stays visible after a download failure.
            errorMessage.value = e.localizedMessage ?: fallbackMessage
            phase.value = SpeedTestPhase.Error
        }
    }
}
