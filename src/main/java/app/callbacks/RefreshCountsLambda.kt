package app.callbacks

import app.trakt.CombinedStateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

/**
 * RefreshCountsLambda - Coroutine Lambda
 *
 * Marks the stats as loading, counts the entries of each source and stores
 * the counts in the UI state. When any source fails, the previous stats stay.
 */
internal class RefreshCountsLambda(val owner: AuthViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val stateMutableStateFlow = owner.uiState
        stateMutableStateFlow.update { it.copy(isStatsLoading = true) }
        // runCatching catches every failure, so one failing source drops all four counts. The
        // sources are read one after another, and the first failure stops the rest.
        val prr = runCatching {
            FetchContinuation(
                watchProgressCount = owner.watchProgressStore.items.first().size,
                continueWatchingCount = owner.repositoryManager.getRepositories().first().size,
                savedCount = owner.libraryPreferences.loadItems(
                    owner.libraryPreferences.settings.itemLimit.value
                ).size,
                watchedCount = owner.traktRepository.authState.transformLatest(
                    CombinedStateCollector(null, owner.traktRepository, 2)
                ).first().size
            )
        }
        val stats = prr.getOrNull()
        // isStatsLoading is always cleared here. On failure, the previous deviceStats stay.
        stateMutableStateFlow.update {
            it.copy(
                deviceStats = stats ?: it.deviceStats,
                isStatsLoading = false
            )
        }
    }

}
