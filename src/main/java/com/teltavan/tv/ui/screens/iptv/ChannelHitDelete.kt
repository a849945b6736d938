/*
 * Click handler that asks the view model to delete this hit from the given channel.
 */
package com.teltavan.tv.ui.screens.iptv

import app.channels.HardcodedChannel
import iptv.ChannelHit
import iptv.IptvViewModel

internal class ChannelHitDelete(
    private val vm: IptvViewModel,
    private val channel: HardcodedChannel,
    private val hit: ChannelHit
) : () -> Unit {
    override fun invoke() {
        vm.deleteChannelHit(channel, hit)
    }
}
