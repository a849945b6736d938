/*
 * Click action for a stream. In the SERIES section it opens the series through the view model
 * instead of playing it. Every other section plays the stream directly.
 */
package com.teltavan.tv.ui.screens.iptv

import android.content.Context
import iptv.IptvSection
import iptv.IptvStream
import iptv.IptvViewModel
import iptv.VerifiedPortal

private class BrowserViewSeriesOrPlayAction(
    private val section: IptvSection,
    private val vm: IptvViewModel,
    private val stream: IptvStream,
    private val context: Context,
    private val portal: VerifiedPortal,
) : () -> Unit {
    override fun invoke() {
        if (section == IptvSection.SERIES) vm.openSeries(stream)
        else playStream(context, portal, stream)
    }
}
