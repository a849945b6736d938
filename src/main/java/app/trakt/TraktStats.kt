package app.trakt

/** The signed-in user's Trakt totals, as the Trakt settings show them. */
data class TraktStats(
    val moviesWatched: Int,
    val showsWatched: Int,
    val episodesWatched: Int,
    val watchedHours: Int,
)
