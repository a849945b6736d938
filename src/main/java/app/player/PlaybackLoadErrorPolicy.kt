/*
 * Load error policy for playback. It gives every data type six retries and chooses the retry delay
 * by error count. HTTP 401 and 403 fail at once, and 404 fails from the fifth error on.
 */
package app.player

import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import java.net.HttpURLConnection

class PlaybackLoadErrorPolicy : DefaultLoadErrorHandlingPolicy(MAX_RETRIES) {
    private companion object {
        const val MAX_RETRIES = 6
    }

    /**
     * Overrides the per-type minimum, so every data type gets MAX_RETRIES, the same count passed
     * to the superclass constructor.
     */
    override fun getMinimumLoadableRetryCount(dataType: Int): Int = MAX_RETRIES

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        // Walks the exception's cause chain until it reaches null and takes the first
        // InvalidResponseCodeException. If there is none, responseCode stays null, no fatal case
        // matches, and the backoff below applies.
        val responseException = generateSequence<Throwable>(loadErrorInfo.exception) { current -> current.cause }.filterIsInstance<HttpDataSource.InvalidResponseCodeException>().firstOrNull()
        val responseCode = responseException?.responseCode
        // Auth failures, and not-found after repeated attempts, are not retried.
        if (
            responseCode == HttpURLConnection.HTTP_UNAUTHORIZED ||
            responseCode == HttpURLConnection.HTTP_FORBIDDEN ||
            (responseCode == HttpURLConnection.HTTP_NOT_FOUND && loadErrorInfo.errorCount >= 5)
        ) {
            return -9223372036854775807L
        }
        // Delays rise over the first three errors and then hold at 2500 ms, so every attempt after
        // the fourth failure waits 2.5 s.
        return when {
            loadErrorInfo.errorCount == 1 -> 500L
            loadErrorInfo.errorCount == 2 -> 1_000L
            loadErrorInfo.errorCount == 3 -> 1_500L
            else -> 2_500L
        }
    }
}
