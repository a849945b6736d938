/*
 * Wraps a DefaultBandwidthMeter so that, when enforceMinimum is set, the reported bitrate estimate
 * never drops below a fixed floor. Every other call is forwarded unchanged to the delegate, which
 * still does the measuring.
 */
package app.player

import android.os.Handler
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

/** A [BandwidthMeter] wrapper that, when enabled, reports a bitrate estimate of at least 25 Mbit/s. */
internal class MinimumBandwidthMeter(
    private val delegate: DefaultBandwidthMeter,
    private val enforceMinimum: Boolean,
) : BandwidthMeter {
    /**
     * Example: a measured 8,000,000 bit/s is reported as 25,000,000, while 40,000,000 passes
     * through unchanged.
     */
    override fun getBitrateEstimate(): Long =
        if (!enforceMinimum) delegate.bitrateEstimate
        else maxOf(delegate.bitrateEstimate, 25_000_000L)

    /**
     * Returning the delegate's listener keeps transfer events reaching the delegate, so its
     * estimate keeps updating.
     */
    override fun getTransferListener(): TransferListener? = delegate.transferListener
    override fun getTimeToFirstByteEstimateUs(): Long = delegate.timeToFirstByteEstimateUs
    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) =
        delegate.addEventListener(eventHandler, eventListener)
    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) =
        delegate.removeEventListener(eventListener)
}
