/*
 * Wraps one Stremio stream as a no-argument action that forwards it to the view model's
 * pickEpisodeStremioStream.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.stremio.StremioStream

private class PickEpisodeStreamAction(
    private val viewModel: PlayerViewModel,
    private val stream: StremioStream,
) : () -> Unit {
    override fun invoke() {
        viewModel.pickEpisodeStremioStream(stream)
    }
}
