package com.teltavan.tv.ui.screens.player

import kotlinx.coroutines.flow.update

private fun magnetEpisodeSwitchBellebexAction(bellebexUrl: String): (PlayerViewModel.() -> Unit) {
    return {
        addedExternalSubConfigs.clear()
        addedExternalSubLabels.clear()
        player?.release()
        player = null
        // Bellebex links play as plain URLs, so the hash is cleared and no stats poller starts.
        _uiState.update { it.copy(torrServerHash = null, isSwitchingEpisode = false) }
        createPlayer(bellebexUrl)
    }
}
