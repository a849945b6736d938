/*
 * Adds the hit's stream URL to selected, or removes it when isSelected was true at construction.
 */
package com.teltavan.tv.ui.screens.iptv

import androidx.compose.runtime.MutableState
import iptv.ChannelHit

internal class ChannelHitToggle(
    private val isSelected: Boolean,
    private val hit: ChannelHit,
    private val selected: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        selected.value = if (isSelected) selected.value - hit.streamUrl
        else selected.value + hit.streamUrl
    }
}
