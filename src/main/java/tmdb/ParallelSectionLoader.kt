/*
 * Loads six sections concurrently for one base id and page size, and returns them together as a
 * FetchBundle. Four sections come from ContentRatingFetcher with different trailing numbers, one
 * from MetaSuspendLambda and one from CatalogTask. Each job runs as a child of the caller's scope.
 */
package tmdb

import app.callbacks.CatalogTask
import app.ui.detail2.MetaSuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ParallelSectionLoader(
    private val baseId: String,
    private val repository: TmdbMetadataService,
    private val pageSize: Int,
    private val genreKey: String,
    private val sectionKey: String,
) {
    // All six requests are started before any of them is awaited.
    suspend fun load(scope: CoroutineScope): FetchBundle {
        val popularDeferred = scope.async(
            block = ContentRatingFetcher(baseId, repository, pageSize, genreKey, null, 2)
        )
        val actionDeferred = scope.async(
            block = ContentRatingFetcher(baseId, repository, pageSize, genreKey, null, 1)
        )
        // This is the only fetcher given sectionKey instead of genreKey.
        val airingNowDeferred = scope.async(
            block = ContentRatingFetcher(baseId, repository, pageSize, sectionKey, null, 3)
        )
        val topRatedDeferred = scope.async(
            block = ContentRatingFetcher(baseId, repository, pageSize, genreKey, null, 0)
        )
        val horrorDeferred = scope.async(
            block = MetaSuspendLambda(pageSize, repository, baseId, null)
        )
        val onTheAirDeferred = scope.async(
            block = CatalogTask(repository, pageSize, baseId, genreKey, null, 3)
        )

        // The awaits run in field order, but every job is already running, so the total wait
        // follows the slowest request. If a job failed, await rethrows its exception, and the
        // bundle is not built.
        return FetchBundle(
            popularMovies = popularDeferred.await(),
            actionMovies = actionDeferred.await(),
            airingNow = airingNowDeferred.await(),
            topRatedMovies = topRatedDeferred.await(),
            horrorMovies = horrorDeferred.await(),
            onTheAir = onTheAirDeferred.await()
        )
    }
}
