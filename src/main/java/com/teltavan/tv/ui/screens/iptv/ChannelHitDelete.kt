package com.teltavan.tv.ui.screens.iptv

import com.teltavan.tv.data.iptv.HardcodedChannel

/**
 * Click handler that removes this hit from the channel's results.
 */
private class ChannelHitDelete(
    private val vm: IptvViewModel,
    private val channel: HardcodedChannel,
    private val hit: ChannelHit
) : () -> Unit {
    override fun invoke() {
        vm.deleteChannelHit(channel, hit)
    }
}
