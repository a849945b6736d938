/*
 * Renders one row of the numbered channel results list, with the stream row filling the width and
 * a pill to its right. Selection state is a shared set of stream URLs held in a MutableState. It
 * is read here to pick colors and icons, then handed with the current membership flag to helper
 * functions that build the click handlers. The selectMode flag decides which pill is shown.
 */
package com.teltavan.tv.ui.screens.iptv

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.channels.HardcodedChannel
import iptv.ChannelHit
import iptv.IptvViewModel

/**
 * Item content for the indexed channel results list in [ChannelResultsView]: the stream row plus
 * a select/deselect pill in select mode, or a delete pill otherwise.
 */
internal class ChannelResultsItemContent(
    private val items: List<ChannelHit>,
    private val selected: MutableState<Set<String>>,
    private val vm: IptvViewModel,
    private val channel: HardcodedChannel,
    private val accent: Color,
    private val firstFocus: FocusRequester,
    private val selectMode: MutableState<Boolean>,
    private val ctx: Context,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index comes from the lazy list and must be within the bounds of items, or the lookup
        // throws.
        val hit = items[index]
        // Selection is keyed by stream URL, so hits that share a URL show as selected together.
        val isSel = selected.value.contains(hit.streamUrl)

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // Numbering is one-based, so index 0 is shown as 1. Only the first row attaches
                // firstFocus. The row takes the Danger color only when select mode is on and this
                // hit is selected.
                LiveChannelRow(
                    stream = hit.stream,
                    index = index + 1,
                    accent = if (selectMode.value && isSel) Danger else accent,
                    modifier = if (index == 0) Modifier.focusRequester(firstFocus) else Modifier,
                    onActivate = selectToggleAction(isSel, hit, ctx, selectMode, selected),
                )
            }
            // In select mode the pill shows a check for selected hits and a plus otherwise, and
            // its handler gets the current flag so it can toggle membership.
            if (selectMode.value) {
                IconPill(
                    icon = if (isSel) Icons.Filled.CheckCircle else Icons.Filled.Add,
                    accent = isSel,
                    onClick = toggleSelectionAction(isSel, hit, selected),
                )
            } else {
                // Outside select mode the pill's handler comes from deleteChannelAction, which
                // receives the view model, the current channel and this hit.
                IconPill(
                    icon = Icons.Filled.Delete,
                    accent = false,
                    onClick = deleteChannelAction(vm, channel, hit),
                )
            }
        }
    }
}
