package app.home

/**
 * Resolved "Next Up" episode.
 */
data class NextUpResolution(
    val season: Int,
    val episode: Int,
    val videoId: String,
    val episodeTitle: String?,
    val released: String?,     // may be null
    val hasAired: Boolean,
    val airDateLabel: String?,
    // Timestamp of the most recently watched episode this item is anchored to.
    val lastWatched: Long
)
