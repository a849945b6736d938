package app.trakt

/**
 * Only ixrivoId and type are required; other service ids may be absent.
 */
data class ResolvedIds(
    val ixrivoId: Long,
    val type: String,
    val mal: String?,
    val anilist: String?,
    val kitsu: String?,
    val imdb: String?,
    val tvdbSeason: Int?,
)
