package app.player

/** The next-episode rules of the position ticks (checkAutoAdvance). */
object AutoPlayLogic {
    // In a run of auto-played episodes, credits skipped on their own mean the next one plays at once, with no countdown,
    // unless the source is still retrying its start.
    fun isReadyToAdvance(skipIntroShown: Boolean, hasAutoPlayed: Boolean, hasAired: Boolean, retryCount: Int, maxRetries: Int): Boolean =
        skipIntroShown && hasAutoPlayed && hasAired && retryCount < maxRetries

    /** Plays the next episode now; the run counts as auto-played from here. */
    fun restartPlayback(viewModel: PlayerViewModel2) {
        viewModel.hasAutoPlayed = true
        viewModel.skipIntroShown = false
        viewModel.playNextEpisode()
    }
}
