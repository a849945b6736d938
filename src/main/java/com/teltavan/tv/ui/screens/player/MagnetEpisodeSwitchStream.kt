/*
 * Returns a lambda that switches episodes to a TorrServer stream. It stores the stream's hash,
 * starts stats polling for it, and plays the stream URL.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.torrent.TorrServerService
import kotlinx.coroutines.flow.update

private fun magnetEpisodeSwitchStreamAction(result: TorrServerService.StreamResult): (PlayerViewModel.() -> Unit) {
    return {
        addedExternalSubConfigs.clear()
        addedExternalSubLabels.clear()
        player?.release()
        player = null
        _uiState.update { it.copy(torrServerHash = result.hash, isSwitchingEpisode = false) }
        // Polling begins with the same hash that was just stored in the UI state.
        startStatsPoller(result.hash)
        createPlayer(result.url)
    }
}
