/*
 * No-argument callback that plays one stream from a verified portal through playStream, using the
 * stored context.
 */
package com.teltavan.tv.ui.screens.iptv

import android.content.Context
import iptv.IptvStream
import iptv.VerifiedPortal

private class BrowserViewPlayStreamAction(
    private val context: Context,
    private val portal: VerifiedPortal,
    private val stream: IptvStream,
) : () -> Unit {
    override fun invoke() {
        playStream(context, portal, stream)
    }
}
