/*
 * Holds a next-episode state, either still-watching or error; still-watching is always active,
 * while an error is active only when it is retryable or has a retry time.
 */
package app.player

internal sealed interface EpisodeState {
    val episode: NextEpisodeInfo
    val isActive: Boolean
        get() = when (this) {
            is StillWatching -> true
            is ErrorState -> isRetryable || retryAt != null
        }

    /**
     * Returns the same instance when the episode is equal, so an unchanged state keeps its
     * identity.
     */
    fun withEpisode(nextEpisode: NextEpisodeInfo): EpisodeState {
        if (nextEpisode == episode) return this
        return when (this) {
            is StillWatching -> copy(nextEpisode = nextEpisode)
            is ErrorState -> ErrorState(
                episode = nextEpisode,
                isRetryable = isRetryable,
                message = message,
                retryAt = retryAt,
            )
        }
    }
}
