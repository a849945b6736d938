/*
 * Removes the torrent with the given hash from TorrServer when run.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.torrent.TorrServerService

class RemoveTorrentOnCleared(
    private val hash: String
) {
    suspend fun run() {
        TorrServerService.removeTorrent(hash)
    }
}
