package app.ixrivo

import kotlinx.coroutines.sync.withLock

/** Drops the playback entries whose id is in [ids] and saves the result. The
 *  in-memory state is only replaced when the current account did not change
 *  while saving. */
suspend fun IxrivoSyncManager.prunePlayback(ids: Set<Long>) {
    if (ids.isEmpty()) return
    awaitLoaded()
    mutex.withLock {
        val accountId = profileManager.activeProfileId.value
        val current = accessState.value
        val remaining = current.holder.playbacks.filter { it.id !in ids }
        // Nothing matched, so neither the cache nor the state is written.
        if (remaining.size == current.holder.playbacks.size) return
        val updated = current.holder.copy(playbacks = remaining)
        val index = buildIndex(updated)
        // This writes under the account read at the start even if it changed since. Only the
        // in-memory update is guarded.
        cacheStore.writeSnapshot(accountId, encode(updated))
        if (accountId == profileManager.activeProfileId.value) {
            holderState.value = index
            accessState.value = current.copy(holder = updated)
        }
    }
}
