package app.trakt

/**
 * A null rating is kept as an entry, which differs from a missing key.
 */
data class CacheEntry(
    val ratings: Map<String, Double?>,
    val expiresAtMs: Long,
)
