package app.library

import app.ui.detail2.awaitCondition
import app.net2.SyncManager
import tmdb.PersonFetchResultLambda
import tmdb.TmdbMetadataService
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import z1.x_2

/**
 * Waits until [target] is ready (polling up to six more times, 32 ms apart), then syncs;
 * after a short pause it syncs once more if [target] is still ready. Sync failures are ignored.
 */
suspend fun syncWhenReady(
    enabled: Boolean,
    token: String?,
    target: x_2,
    syncManager: SyncManager,
) = coroutineScope {
    // Returns without waiting or syncing.
    if (!enabled || token == null) return@coroutineScope
    var ready = awaitCondition(3, target)
    var attempts = 0
    // Six retries add at most about 6 × 32 = 192 ms of waiting.
    while (!ready && attempts < 6) {
        delay(32L)
        // A check that throws counts as not ready, so polling continues instead of failing.
        ready = runCatching { target.a() }.getOrDefault(false)
        attempts++
    }
    if (!ready) return@coroutineScope
    runCatching { syncManager.sync() }
    delay(48L)
    if (runCatching { target.a() }.getOrDefault(false)) {
        runCatching { syncManager.sync() }
    }
}

/** Runs both fetches concurrently and returns their results as a pair. */
suspend fun fetchPair(
    firstEnabled: Boolean,
    metadataService: TmdbMetadataService,
    tabIndex: Int,
    secondEnabled: Boolean,
) = coroutineScope {
    val a = async(block = PersonFetchResultLambda(firstEnabled, metadataService, tabIndex, null, 1))
    val b = async(block = PersonFetchResultLambda(secondEnabled, metadataService, tabIndex, null, 0))
    // Within coroutineScope, if either fetch fails the other is cancelled and the failure is
    // rethrown here.
    a.await() to b.await()
}
