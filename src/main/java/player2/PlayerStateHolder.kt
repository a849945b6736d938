/*
 * Process-wide holder that exposes the current player list state as a read-only flow, which stays
 * null until publish stores a Hardcoded state.
 */
package player2

import app.channels.HardcodedChannel
import iptv.ChannelHit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object PlayerStateHolder {
    private val mutableState = MutableStateFlow<ListState?>(null)
    val state = mutableState.asStateFlow()

    /**
     * True once anything has been published, since the flow starts at null.
     */
    fun hasCurrent() = mutableState.value != null

    /**
     * Replaces the whole state each call; currentChannelId is taken from channel.id, so the two
     * match when published.
     */
    fun publish(channel: HardcodedChannel, hits: List<ChannelHit>, currentStreamUrl: String, allChannels: List<HardcodedChannel>) {
        mutableState.value = Hardcoded(
            channel = channel,
            currentChannelId = channel.id,
            hits = hits,
            currentStreamUrl = currentStreamUrl,
            allChannels = allChannels,
        )
    }
}
