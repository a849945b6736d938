/*
 * Returns its two inputs unchanged as a pair, without fetching anything.
 */
package app.library

class AddonInfoFetcher {
    suspend operator fun invoke(
        tmdbId: Int,
        mediaType: Int,
    ): Pair<Int, Int> {
        return tmdbId to mediaType
    }
}
