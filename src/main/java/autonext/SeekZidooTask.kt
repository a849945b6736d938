/*
 * Asks the Zidoo player over HTTP to seek to a position; true only on a 200 response, false on any
 * other code or exception.
 */
package autonext

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun seekZidooTo(positionMs: Long): Boolean = withContext(Dispatchers.IO) {
    try {
        val url = URL("${ZidooBaseUrl.value}ZidooVideoPlay/seekTo?positon=$positionMs")
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 1500
        connection.readTimeout = 2000
        connection.requestMethod = "GET"
        try {
            val code = connection.responseCode
            val ok = code == HttpURLConnection.HTTP_OK
            if (!ok) Log.w("ZidooPlayerMonitor", "seekTo failed with code $code")
            ok
        } finally {
            // The connection is closed whether or not reading the code throws.
            connection.disconnect()
        }
    } catch (error: Exception) {
        // Cancellation is rethrown so the calling coroutine still cancels instead of getting
        // false.
        if (error is CancellationException) throw error
        Log.w("ZidooPlayerMonitor", "seekTo failed", error)
        false
    }
}
