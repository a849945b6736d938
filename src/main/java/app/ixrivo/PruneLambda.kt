package app.ixrivo

import kotlinx.coroutines.sync.withLock

/** Drops the playback entries whose id is in [ids] and saves the result. The
 *  in-memory state is only replaced when the current account did not change
 *  while saving. */
suspend fun IxrivoSyncRepository.prunePlayback(ids: Set<Long>) {
    if (ids.isEmpty()) return
    awaitLoaded()
    mutex.withLock {
        val accountId = accounts.currentId.value
        val current = _state.value
        val remaining = current.data.playback.filter { it.id !in ids }
        // Nothing matched, so neither the cache nor the state is written.
        if (remaining.size == current.data.playback.size) return
        val updated = current.data.copy(playback = remaining)
        val index = buildIndex(updated)
        // This writes under the account read at the start even if it changed since. Only the
        // in-memory update is guarded.
        cache.write(accountId, encode(updated))
        if (accountId == accounts.currentId.value) {
            _index.value = index
            _state.value = current.copy(data = updated)
        }
    }
}
