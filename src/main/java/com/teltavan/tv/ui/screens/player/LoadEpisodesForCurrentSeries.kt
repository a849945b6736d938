/*
 * Runs episode loading for the current series as a post-init step.
 */
package com.teltavan.tv.ui.screens.player

suspend fun PlayerViewModel.loadEpisodesAfterInit() {
    loadEpisodesForCurrentSeries()
}
