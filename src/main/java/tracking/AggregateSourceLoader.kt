/*
 * Refreshes every provider whose observeProgress flow first emits true, checking providers one at
 * a time. It then runs their refreshes concurrently in the given scope and returns only the
 * non-null failures, in provider order.
 */
package tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

internal class AggregateSourceLoader(private val repository: ProvidersHolder, private val filter: FilterQuery) {
    suspend fun load(scope: CoroutineScope): List<TrackingProgressRefreshFailure> {
        val activeProviders = repository.providers.sortedSources

        val loadedEntries = mutableListOf<WatchProgressSource>()

        activeProviders.forEach { trackingSource ->
            val isActive = trackingSource.observeProgress().first()
            if (isActive) loadedEntries += trackingSource
        }

        return loadedEntries.map {
            scope.async {
                it.refresh(filter)
            }
        }.mapNotNull { it.await() }
    }
}
