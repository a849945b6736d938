package app.home

import app.player.PlayerViewModel2

/**
 * The stream's load as PlaybackHelper.preparePlayback starts it: from its saved place, or from the place the state holds
 * (a reload's). preparePlayback has already handed the view model the address and the headers its data source sends.
 */
class ProgressLoop(private val viewModel: PlayerViewModel2, private val loadSavedPosition: Boolean, private val url: String, headers: Map<String, String>) {
    fun execute() {
        if (loadSavedPosition) viewModel.createPlayer(url) else viewModel.loadStream(url, true)
    }
}
