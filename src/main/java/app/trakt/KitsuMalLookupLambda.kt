/*
 * Looks up a Kitsu or MAL id pair for a query through the repository's idMapper.
 */
package app.trakt

class KitsuMalLookupLambda(
    private val mode: Int,
    private val seedTitle: String?,
    private val existingId: Int?,
    private val store: ResolvedIds?,
    private val repository: ListRepository,
    private val query: String,
    private val limit: Int,
) {
    /**
     * Returns null without a lookup unless seedTitle is set, existingId is absent and store is
     * present.
     */
    suspend fun lookup(): Pair<Int, Int>? {
        if (seedTitle == null) return null
        if (existingId != null) return null
        if (store == null) return null
        val idMapper = repository.idMapper
        // Mode 0 queries kitsu; any other mode value queries mal.
        return when (mode) {
            0 -> idMapper.resolve(
                source = "kitsu",
                query = query,
                limit = limit,
            )
            else -> idMapper.resolve(
                source = "mal",
                query = query,
                limit = limit,
            )
        }
    }
}
