/*
 * Retries a failing load up to three times with growing delays, then gives up, and never selects a
 * fallback.
 */
package com.teltavan.tv.ui.screens.player

import androidx.media3.common.C
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

class StreamingLoadErrorPolicy : DefaultLoadErrorHandlingPolicy() {

    /**
     * A loadable is retried at least three times before an error is reported.
     */
    override fun getMinimumLoadableRetryCount(dataType: Int): Int = 3

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val secs = loadErrorInfo.errorCount.coerceAtLeast(1)
        // Errors 1, 2 and 3 wait 1 000, 2 000 and 3 000 ms. From the fourth error, C.TIME_UNSET
        // marks the error as fatal with no further retry.
        return if (secs <= 3) (secs * 1_000L).coerceAtMost(5_000L) else C.TIME_UNSET
    }

    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo,
    ): LoadErrorHandlingPolicy.FallbackSelection? = null
}
