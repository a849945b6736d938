package player2

import app.channels.HardcodedChannel

/**
 * channel is nullable here, though publish always supplies one.
 */
data class Hardcoded(
    val channel: HardcodedChannel?,
    val currentChannelId: String,
    val hits: List<StreamHit>,
    val currentStreamUrl: String,
    val allChannels: List<HardcodedChannel>,
) : ListState()
