/*
 * Draws one tile of the channel hub grid; a click opens that hardcoded channel through the view
 * model. One tile also carries the shared first-focus requester.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.channels.HardcodedChannel
import iptv.IptvViewModel

internal class ChannelsHubItemContent(
    private val items: List<HardcodedChannel>,
    private val filtered: List<HardcodedChannel>,
    private val firstFocus: FocusRequester,
    private val vm: IptvViewModel,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val c = items[index]
        ChannelTile(
            channel = c,
            modifier = if (c.id == filtered.first().id) Modifier.focusRequester(firstFocus) else Modifier,
            onClick = { vm.openHardcodedChannel(c) },
        )
    }
}
