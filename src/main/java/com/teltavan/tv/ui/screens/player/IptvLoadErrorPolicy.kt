/*
 * Keeps retrying failed loads with a linearly growing delay and never picks a fallback, for
 * long-running live sources.
 */
package com.teltavan.tv.ui.screens.player

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

class IptvLoadErrorPolicy : DefaultLoadErrorHandlingPolicy() {
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        // The delay is one second per error, capped at five: error 1 gives 1 000 ms, 3 gives 3 000
        // ms, 7 gives 5 000 ms, and a count of 0 is treated as 1.
        return (loadErrorInfo.errorCount.coerceAtLeast(1) * 1_000L).coerceAtMost(5_000L)
    }

    /**
     * Returning null selects no fallback, so failing tracks or locations are never excluded.
     */
    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo,
    ): LoadErrorHandlingPolicy.FallbackSelection? = null

    /**
     * With this retry count, a failing loadable is retried rather than reported as a load error.
     */
    override fun getMinimumLoadableRetryCount(dataType: Int): Int = Int.MAX_VALUE
}
