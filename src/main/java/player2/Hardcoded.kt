/*
 * List state for a hardcoded channel, with its matched hits, the current stream URL and the full
 * channel list.
 */
package player2

import app.channels.HardcodedChannel
import iptv.ChannelHit

data class Hardcoded(
    val channel: HardcodedChannel?,
    val currentChannelId: String,
    val hits: List<ChannelHit>,
    val currentStreamUrl: String,
    val allChannels: List<HardcodedChannel>,
) : ListState()
