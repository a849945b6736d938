package app.home

/** An upcoming episode of a followed series. */
data class EpisodeEntry(val info: NextUpInfo)
