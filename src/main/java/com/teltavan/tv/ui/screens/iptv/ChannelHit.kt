package com.teltavan.tv.ui.screens.iptv

import com.teltavan.tv.data.iptv.IptvStream
import com.teltavan.tv.data.iptv.VerifiedPortal

/**
 * Data-class equality compares all three fields, so one stream from two portals stays distinct.
 */
data class ChannelHit(
    val portal: VerifiedPortal,
    val stream: IptvStream,
    val streamUrl: String,
)
