/*
 * Runs a stepwise stream speed test and publishes progress and results through the state holders
 * passed in. It first clears all result and error slots, then measures a baseline on the IO
 * dispatcher and stops early if that is not positive. Otherwise four media measurements run one
 * after another, and each result is written as soon as it returns while statusState names the
 * current stage.
 */
package app.settings

import android.content.Context
import app.domain.event.MeasureMediaSpeedLambda
import app.domain.event.MeasureSpeedLambda
import app.state.MutableState
import com.teltavan.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Live speed test: measures each of the key metrics and pushes each value into
 * its own independent state slot the instant it's available.
 */
internal class SpeedTestCoroutine(
    private val url: String,
    private val headers: Map<String, String>,
    private val context: Context,
    private val fallbackMessage: String,
    private val connectionState: MutableState<Double?>,
    private val parallel1State: MutableState<Double?>,
    private val parallel4State: MutableState<Double?>,
    private val parallel8State: MutableState<Double?>,
    private val parallel16State: MutableState<Double?>,
    private val errorState: MutableState<String?>,
    private val statusState: MutableState<String>,
) {
    suspend fun runTest() {
        // Clearing first keeps values from an earlier run from showing next to new ones; stages
        // that are never reached stay null.
        connectionState.value = null
        parallel1State.value = null
        parallel4State.value = null
        parallel8State.value = null
        parallel16State.value = null
        errorState.value = null
        
        try {
            statusState.value = "Baseline"
            val connMs = withContext(Dispatchers.IO) { MeasureSpeedLambda(url, headers)() }
            connectionState.value = connMs
            // A zero or negative baseline counts as a failed connection, so no media measurement
            // runs, although the baseline value is still published.
            if (connMs <= 0) {
                errorState.value = context.getString(R.string.stream_test_error_connection)
                statusState.value = "Error"
                return
            }
            
            statusState.value = "Parallel1"
            parallel1State.value = withContext(Dispatchers.IO) {
                // 1L shl 20 is 1048576; the later stages pass 4194304, 8388608 and 16777216.
                MeasureMediaSpeedLambda(1L shl 20, url, headers)()
            }
            
            statusState.value = "Parallel4"
            parallel4State.value = withContext(Dispatchers.IO) {
                MeasureMediaSpeedLambda(1L shl 22, url, headers)()
            }
            
            statusState.value = "Parallel8"
            parallel8State.value = withContext(Dispatchers.IO) {
                MeasureMediaSpeedLambda(1L shl 23, url, headers)()
            }
            
            statusState.value = "Parallel16"
            parallel16State.value = withContext(Dispatchers.IO) {
                MeasureMediaSpeedLambda(1L shl 24, url, headers)()
            }
            
            statusState.value = "Done"
        } catch (e: Exception) {
            // localizedMessage may be null, in which case fallbackMessage is shown. Slots filled
            // before the exception keep their values.
            errorState.value = e.localizedMessage ?: fallbackMessage
            statusState.value = "Error"
        }
    }
}
