package app.trakt

/** One show's episode ratings by (season, episode), kept until [expiresAtMs]. */
data class RatingsCacheEntry(
    val expiresAtMs: Long,
    val ratings: Map<Pair<Int, Int>, Double>,
)
