package com.teltavan.tv.ui.screens.player

/**
 * Bellebex links go through the same createPlayer path.
 */
suspend fun PlayerViewModel.createBellebexPlayer(streamUrl: String) {
    createPlayer(streamUrl)
}
