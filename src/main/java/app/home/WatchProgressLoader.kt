/*
 * Builds continue-watching rows in two stages. ContinueWatchingBuilder picks candidates on
 * Dispatchers.Default, and then each candidate gets its own IO coroutine. Those coroutines share a
 * four-permit semaphore, a mutex-guarded result map, a synchronized id set and a completion
 * counter.
 */
package app.home

import com.teltavan.tv.domain.model.WatchProgress
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

class WatchProgressLoader(
  private val viewModel: HomeViewModel,
  private val progressItems: List<WatchProgress>,
  private val secondaryItems: List<WatchProgress>,
  private val tertiaryItems: List<WatchProgress>,
  private val includeHidden: Boolean,
  private val ignoredKeys: Set<String>,
  private val forceRefresh: Boolean,
  private val repositoryOne: BrowseState,
  private val preferences: ContinueWatchingUpdater,
) {

    suspend fun load(scope: CoroutineScope): List<TmdbRow> {
        // includeHidden feeds includeSynced, ignoredKeys feeds syncedIds, and forceRefresh feeds
        // allowSeriesOverride.
        val builder = ContinueWatchingBuilder(
            progressItems = progressItems,
            secondaryItems = secondaryItems,
            tertiaryItems = tertiaryItems,
            viewModel = viewModel,
            includeSynced = includeHidden,
            syncedIds = ignoredKeys,
            allowSeriesOverride = forceRefresh,
        )
        val (candidates, keys) = withContext(Dispatchers.Default) {
            builder.build()
        }

        // Summaries are built here but their text is not used.
        candidates.joinToString(transform = ProgressLabelFunction(12))
        keys.joinToString()

        // With no candidates nothing is launched, and viewModel.syncedIds keeps its old contents.
        if (candidates.isEmpty()) {
            return emptyList()
        }

        val semaphore = Semaphore(4)
        val resultsMutex = Mutex()
        val resultsByMediaId = mutableMapOf<String, TmdbRow>()
        val optionalSet = Collections.synchronizedSet(mutableSetOf<String>())

        val completedCount = AtomicInteger(0)
        // One third of the candidate count, clamped to 2..8: 4 candidates give 1, raised to 2; 15
        // give 5; 30 give 10, capped at 8.
        val checkpoint = (candidates.size / 3).coerceIn(2, 8)

        candidates.map { candidate ->
            scope.launch(Dispatchers.IO) {
                ProgressBatchSyncLambda(
                    semaphore = semaphore,
                    optionalSet = optionalSet,
                    candidate = candidate,
                    viewModel = viewModel,
                    forceRefresh = forceRefresh,
                    repository = repositoryOne,
                    resultsMutex = resultsMutex,
                    preferences = preferences,
                    resultsByMediaId = resultsByMediaId,
                    completedCount = completedCount,
                    checkpoint = checkpoint,
                ).invoke()
            }
        }.joinAll()

        // The set is cleared and refilled under one lock, so code that locks the same set never
        // sees it half updated; ids from earlier loads are dropped.
        synchronized(viewModel.syncedIds) {
            viewModel.syncedIds.clear()
            viewModel.syncedIds.addAll(optionalSet)
        }

        // joinAll has finished every writer, so the map is complete when it is read here.
        return resultsByMediaId.values.toList()
    }

}
