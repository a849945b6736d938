/*
 * Wraps one torrent result as a no-argument action that forwards it to the view model's
 * pickEpisodeTorrent.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.torrent.TorrentResult

private class PickEpisodeTorrentAction(
    private val viewModel: PlayerViewModel,
    private val torrent: TorrentResult,
) : () -> Unit {
    override fun invoke() {
        viewModel.pickEpisodeTorrent(torrent)
    }
}
