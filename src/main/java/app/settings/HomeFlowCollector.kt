package app.settings

import app.ixrivo.CollectLatestHandler
import kotlinx.coroutines.flow.collectLatest

class HomeFlowCollector(
    private val caseIndex: Int,
    private val coordinator: MdbListViewModel
) {
    /**
     * Index 0 keeps collecting changes, and a newer change cancels the unfinished handler run.
     */
    suspend fun collect() {
        when (caseIndex) {
    0 -> coordinator.dataStore.changes.collectLatest(CollectLatestHandler(7, coordinator, null))
    else -> coordinator.dataStore.reset(key = "")
}
    }
}
