/*
 * Pairs a watch progress with the time it was sent, in milliseconds.
 */
package app.trakt

import com.teltavan.tv.domain.model.WatchProgress

internal data class RemoteProgressWrite(
    val progress: WatchProgress,
    val sentAtMs: Long,
)
