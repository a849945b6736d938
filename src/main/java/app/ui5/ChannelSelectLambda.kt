/*
 * Builds click handlers that select a channel in the view model and mirror it into a Compose state
 * holder. The quick variant copies every field of a QuickChannel into a HardcodedChannel, creating
 * two equal instances: one for the view model and one for the state.
 */
package app.ui5

import androidx.compose.runtime.MutableState
import app.channels.HardcodedChannel
import iptv.QuickChannel

/**
 * Calls the view model first, then updates the local state.
 */
internal fun selectChannelAction(
    viewModel: IptvViewModel,
    selectedChannel: MutableState<HardcodedChannel?>,
): (HardcodedChannel) -> Unit = { channel ->
    viewModel.select(channel)
    selectedChannel.value = channel
}

// Quick channels are turned into regular channels before being selected
internal fun selectQuickChannelAction(
    viewModel: IptvViewModel,
    selectedChannel: MutableState<HardcodedChannel?>,
): (QuickChannel) -> Unit = { quick ->
    viewModel.select(
        HardcodedChannel(
            id = quick.id,
            name = quick.name,
            url = quick.url,
            logo = quick.logo,
            category = quick.category,
            referer = quick.referer,
            userAgent = quick.userAgent,
        )
    )
    selectedChannel.value = HardcodedChannel(
        id = quick.id,
        name = quick.name,
        url = quick.url,
        logo = quick.logo,
        category = quick.category,
        referer = quick.referer,
        userAgent = quick.userAgent,
    )
}
