package app.player

/** The next-episode card counting down before [nextEpisode] plays (checkAutoAdvance; StreamResolver.resolveNext runs it). */
data class AutoPlayCountdown(val nextEpisode: NextEpisodeInfo)
