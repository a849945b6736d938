package app.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What PlayerStateUpdater2 starts for the title playing: its TMDB details, and the next episode once a countdown ends. */
object StreamResolver {
    // How long the next-episode card counts down in an auto-played run.
    const val COUNTDOWN_MS = 10_000L

    /** TMDB's details of the title and episode playing, over the add-on's (loadDetails). */
    suspend fun playMeta(viewModel: PlayerViewModel2) = loadDetails(viewModel, viewModel.contentId, viewModel.contentType)

    /** The countdown runs out and the next episode plays, unless the card was closed or changed meanwhile (cancelPendingJobs stops it). */
    fun resolveNext(viewModel: PlayerViewModel2) {
        viewModel.playbackJob?.cancel()
        viewModel.playbackJob = viewModel.scope.launch {
            delay(COUNTDOWN_MS)
            if (viewModel.playerStateFlow.value.episodeState !is AutoPlayCountdown) return@launch
            viewModel.playerStateFlow.update { it.copy(episodeState = null) }
            AutoPlayLogic.restartPlayback(viewModel)
        }
    }
}
