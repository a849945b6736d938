/*
 * Every three seconds, copies a torrent's speed and active peers into the UI state until its
 * coroutine is cancelled.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.torrent.TorrServerService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun PlayerViewModel.pollTorrentStats(hash: String) {
    while (true) {
        val torrentStats = TorrServerService.getTorrentStats(hash)
        // A null result keeps the previously shown values.
        if (torrentStats != null) {
            _uiState.update {
                it.copy(
                    downloadSpeedMbps = torrentStats.speedMbps,
                    peers = torrentStats.activePeers,
                )
            }
        }
        delay(3000)
    }
}
