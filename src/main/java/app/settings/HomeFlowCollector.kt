package app.settings

import app.ixrivo.CollectLatestHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class HomeFlowCollector(
    private val caseIndex: Int,
    private val coordinator: MdbListViewModel
) : suspend (CoroutineScope) -> Unit {
    // As the view model launches it, in the compiled form's order (its continuation argument unused).
    constructor(coordinator: MdbListViewModel, continuation: Any?, caseIndex: Int) : this(caseIndex, coordinator)

    /**
     * Index 0 keeps collecting changes, and a newer change cancels the unfinished handler run.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
    0 -> coordinator.dataStore.changes.collectLatest(CollectLatestHandler(7, coordinator, null))
    else -> coordinator.dataStore.reset(key = "")
}
    }
}
