/*
 * Click handler for a channel hit. In select mode it toggles the hit's stream URL in the selected
 * set; otherwise it launches the player with that URL and the stream name.
 */
package com.teltavan.tv.ui.screens.iptv

import android.content.Context
import androidx.compose.runtime.MutableState
import iptv.ChannelHit

internal class ChannelHitClick(
    private val isSelected: Boolean,
    private val hit: ChannelHit,
    private val ctx: Context,
    private val selectMode: MutableState<Boolean>,
    private val selected: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        if (selectMode.value) {
            // Assigns a new set instead of changing the old one, and uses isSelected as it was
            // when this handler was built.
            selected.value = if (isSelected) selected.value - hit.streamUrl
            else selected.value + hit.streamUrl
        } else {
            launchPlayer(ctx, hit.streamUrl, hit.stream.name)
        }
    }
}
