/*
 * Fetches watched movies for an id, using the shared IntRef's current value as the page number and
 * 250 items per page.
 */
package app.trakt

import kotlin.jvm.internal.Ref

class WatchedMoviesFetchJob(
    private val repository: FlagFlowCollector,
    private val countRef: Ref.IntRef
) {
    suspend fun run(imdbId: String): List<TraktWatchedItemDto> {
        val api = repository.api
        val elementsToFetch = countRef.element
        return api.getWatched(
            imdbId,
            "movies",
            page = elementsToFetch,
            limit = 250
        )
    }
}
