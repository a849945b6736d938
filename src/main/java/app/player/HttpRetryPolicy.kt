package app.player

import androidx.media3.common.C
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import java.net.SocketTimeoutException

/** Gives up at once on HTTP 400/401/403/404/410, retries socket timeouts
 *  after 750/1500/3000ms and otherwise uses the default retry delay. */
class HttpRetryPolicy(minimumLoadableRetryCount: Int) : DefaultLoadErrorHandlingPolicy(minimumLoadableRetryCount) {
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val httpError = loadErrorInfo.exception.findCause<HttpDataSource.InvalidResponseCodeException>()
        // These codes won't change on retry; TIME_UNSET makes the error final.
        if (httpError?.responseCode in setOf(400, 401, 403, 404, 410)) {
            return C.TIME_UNSET
        }
        val timeout = loadErrorInfo.exception.findCause<SocketTimeoutException>() != null
        if (timeout) {
            // errorCount is 1 on the first failure, so delays double to 3000ms and then stay
            // there.
            return when (loadErrorInfo.errorCount) {
                1 -> 750L
                2 -> 1500L
                else -> 3000L
            }
        }
        return super.getRetryDelayMsFor(loadErrorInfo)
    }
}

/** Walks the cause chain and returns the first throwable of type [T]. */
private inline fun <reified T : Throwable> Throwable?.findCause(): T? {
    // Starts at the throwable itself, so a direct match needs no cause lookup; null yields null.
    var cause = this
    while (cause != null) {
        if (cause is T) return cause
        cause = cause.cause
    }
    return null
}
