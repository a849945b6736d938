/*
 * Builds a coroutine block that, under the store's mutex, rebuilds the index from the current
 * holder and publishes it only if the season and episode are still current. Publishing also bumps
 * accessState's version by one, for example 4 to 5.
 */
package app.ixrivo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

@Suppress("FunctionName")
internal fun StateUpdateLambda(
    store: IxrivoSyncManager,
    targetSeason: Int,
    targetEpisode: Long,
): suspend CoroutineScope.() -> kotlin.Unit = {
    store.mutex.withLock {
        if (store.isCurrent(targetSeason, targetEpisode)) {
            val currentState = store.accessState.value
            val processedSnapshot = store.buildIndex(currentState.holder)
            // The second check drops the new index if the target stopped being current or
            // accessState got a different holder object while buildIndex ran.
            if (store.isCurrent(targetSeason, targetEpisode) && currentState.holder === store.accessState.value.holder) {
                store.holderState.value = processedSnapshot
                store.accessState.value = currentState.copy(version = currentState.version + 1)
            }
        }
    }
}
