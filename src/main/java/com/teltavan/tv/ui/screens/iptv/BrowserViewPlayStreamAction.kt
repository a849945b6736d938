package com.teltavan.tv.ui.screens.iptv

import android.content.Context
import com.teltavan.tv.data.iptv.IptvStream
import com.teltavan.tv.data.iptv.VerifiedPortal

private class BrowserViewPlayStreamAction(
    private val context: Context,
    private val portal: VerifiedPortal,
    private val stream: IptvStream,
) : () -> Unit {
    /**
     * Always plays directly, whatever section the stream belongs to.
     */
    override fun invoke() {
        playStream(context, portal, stream)
    }
}
