/*
 * Footer for the channel results: a 10dp spacer, then a button that asks the view model for more
 * channels, disabled while state.channelIsRunning is true.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channels.HardcodedChannel
import iptv.IptvUiState
import iptv.IptvViewModel

private class ChannelResultsFooter(
    private val state: IptvUiState,
    private val vm: IptvViewModel,
    private val channel: HardcodedChannel
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(10.dp))
        GetMoreChannelsButton(
            enabled = !state.channelIsRunning,
            onClick = remember(vm, channel) { { vm.getMoreChannels(channel) } })
    }
}
