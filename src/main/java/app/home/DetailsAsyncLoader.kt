/*
 * Starts three lookups at once in the given scope: episode details, media sources and, only when
 * hasOptional is set, a progress metric. It then waits for each one and returns them as a Triple
 * in that order.
 */
package app.home

import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DetailsAsyncLoader(
  private val hasOptional: Boolean,
  private val repository: HomeViewModel,
  private val itemId: String,
  private val seasonNumber: Int,
  private val itemType: String,
  private val episodeNumber: Int,
  private val watchProgress: WatchProgress,
) {
    suspend fun load(scope: CoroutineScope): Triple<Any?, Any?, Double?> {
        val detailsAsync = scope.async {
            EpisodeDetailTask(repository, itemId, seasonNumber, itemType, episodeNumber).invoke()
        }
        val sourcesAsync = scope.async { MediaDetailTask(repository, itemId, itemType, 1).invoke() }
        val optionalAsync: Deferred<Double?>? = if (hasOptional) {
            scope.async { ProgressMetricTask(repository, watchProgress, 1).invoke() }
        } else {
            null
        }

        // All the tasks are already running by this point, so awaiting them one after another does
        // not make them run one at a time.
        val details = detailsAsync.await()
        val sources = sourcesAsync.await()
        // Without hasOptional no third task is started, and the Triple's last value is null.
        val optionalResult = optionalAsync?.await()

        return Triple(details, sources, optionalResult)
    }
}
