/*
 * Collects the watch repository's state flow; since a StateFlow never completes, run suspends
 * until cancelled.
 */
package app.trakt

import kotlinx.coroutines.flow.collectLatest

class CollectStateFlowTask(
    private val service: TraktProgressService,
) {
    suspend fun run() {
        var isFirstEmission = true
        service.watchRepository.stateFlow.collectLatest {
            isFirstEmission = false
        }
    }
}
