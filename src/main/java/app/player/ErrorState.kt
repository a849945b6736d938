package app.player

/**
 * The next-episode overlay when loading the next episode failed: retryable errors, and those with
 * a scheduled retry, keep the overlay active (see [EpisodeState.isActive]).
 */
internal data class ErrorState(
    override val episode: NextEpisodeInfo,
    val isRetryable: Boolean,
    val message: String?,
    // When the next retry runs, in epoch milliseconds; null when none is scheduled.
    val retryAt: Long?,
    // Set once the user closes the card; the control bar then offers no next episode.
    val dismissed: Boolean = false,
) : EpisodeState
