package app.settings

import app.ixrivo.CollectLatestHandler
import app.ui4.StateUpdateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs the flow work chosen by kind on the caller's coroutine.
 */
internal class ObserveStateLambda(
    private val kind: Int,
    private val owner: ApiKeyViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 0 and 1 suspend until the scope is cancelled; collectLatest drops an unfinished handler
        // call when a newer value arrives.
        when (kind) {
            0 -> owner.dataStore.valueFlow.collectLatest(CollectLatestHandler(4, owner))
            1 -> owner.dataStore.stateFlow.collectLatest(StateUpdateLambda(owner, 5))
            else -> owner.dataStore.saveValue("")
        }
    }
}
