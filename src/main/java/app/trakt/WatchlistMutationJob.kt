/*
 * Sends one watchlist mutation for an id: mode 0 adds the request's items, and any other mode
 * removes them. It returns the API result.
 */
package app.trakt

import com.teltavan.tv.data.remote.dto.trakt.TraktListItemsMutationRequestDto

class WatchlistMutationJob(
    private val repository: TraktRepository,
    private val requestDto: TraktListItemsMutationRequestDto,
    private val mode: Int
) {
    suspend fun run(idString: String): Any? {
        val api = repository.api
        return when (mode) {
            0 -> api.addToWatchlist(idString, requestDto)
            else -> api.removeFromWatchlist(idString, requestDto)
        }
    }
}
