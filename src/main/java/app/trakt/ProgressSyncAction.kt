/*
 * Fetches metadata for one progress key only when its stored entry has no duration, then merges it
 * into the shared progress map. The episode lock guards the check and the set of in-flight keys,
 * while the fetch runs outside it under the concurrency limit.
 */
package app.trakt

import app.di.DrawerItem
import app.focus.FocusRequester
import app.state.MutableState
import app.state.withFrameNanos
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

private class ProgressSyncAction(
    private val service: TraktProgressService,
    private val key: String,
    private val progress: WatchProgress
) {

    suspend operator fun invoke() {
        val shouldFetch = service.episodeLock.withLock {
            val existing = service.progressState.value[key]
            val complete = existing?.let {
                // A positive runtime or any episode with positive duration counts as complete; all
                // zeros still refetch.
                it.runtimeMs > 0 || it.episodes.values.any { e -> e.duration > 0 }
            } ?: false
            var should = !complete
            if (should) {
                // A failed add means another call already claimed this key, so this one skips.
                if (!service.addedKeys.add(key)) should = false
            }
            should
        }

        if (!shouldFetch) return

        try {
            service.concurrencyLimit.acquire()
            try {
                val meta = service.fetchMetaDetails(key, progress.contentType)
                if (meta != null) {
                    service.progressState.update { it + (key to meta) }
                }
            } finally {
                service.concurrencyLimit.release()
            }
        } finally {
            // Reached only after claiming the key, so the claim is dropped even when the fetch
            // throws.
            service.episodeLock.withLock {
                service.addedKeys.remove(key)
            }
        }
    }

}
