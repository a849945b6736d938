package app.ixrivo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

@Suppress("FunctionName")
internal fun StateUpdateLambda(
    store: IxrivoSyncManager,
    targetSeason: Int,
    targetEpisode: Long,
): suspend CoroutineScope.() -> kotlin.Unit = {
    store.syncMutex.withLock {
        if (store.isCurrent(targetSeason, targetEpisode)) {
            val currentState = store.stateFlow.value
            val processedSnapshot = IxrivoSyncManager.processSnapshot(currentState.snapshot)
            // Recheck after processing so a result for a superseded target or a replaced snapshot
            // is discarded. The version is bumped only when the result is published.
            if (store.isCurrent(targetSeason, targetEpisode) && currentState.snapshot === store.stateFlow.value.snapshot) {
                store.eventFlow.value = processedSnapshot
                store.stateFlow.value = currentState.copy(version = currentState.version + 1)
            }
        }
    }
}
