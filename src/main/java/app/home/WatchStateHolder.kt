package app.home

/**
 * Removes a continue-watching entry: with [nextUp] the series' next-up card is dismissed, else the
 * watch progress of the title (or of the given episode) is deleted.
 */
data class WatchStateHolder(
    val contentId: String,
    val season: Int?,
    val episode: Int?,
    val nextUp: Boolean,
) : MetadataOverrides()
