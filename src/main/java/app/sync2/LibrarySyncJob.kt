/*
 * Runs one library sync pass for a single profile, holding the shared sync mutex so passes never
 * overlap. If the local delta state is not initialized, it first pulls a snapshot of up to 500
 * items and applies it. It then runs the delta pull loop from the stored cursor and flushes
 * pending local mutations. Counts from each stage are returned in a LibraryRemoteSyncResult, and
 * any non-cancellation error becomes a failure Result.
 */
package app.sync2

import android.util.Log
import com.teltavan.tv.domain.model.LibrarySnapshotApplyResult
import java.util.concurrent.CancellationException
import keyscroll.StringResources
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.withLock

internal class LibrarySyncJob(private val sync: LibraryMutationSync, private val profileId: Int) {

    // ── Snapshot ──────────────────────────────────────────────────────────────
    private suspend fun runBootstrapPullStepInner(): LibrarySnapshotApplyResult {
        // The cursor is read before the snapshot and stored with it, so the delta loop starts from
        // that point.
        val deltaCursor = sync.remoteSource.getDeltaCursor(profileId)
        val snapshotItems = sync.remoteSource.pullSnapshot(profileId, 500)
        return sync.localStore.applySnapshot(profileId, snapshotItems, deltaCursor)
    }

    // ── Delta ─────────────────────────────────────────────────────────────────
    private suspend fun runDeltaPullLoopStepInner(cursor: Long): Pair<Int, Int> {
        // The apply step gets these counters by reference and adds to them; they are read only
        // after the loop returns.
        val appliedUpserts = Ref.IntRef(); val appliedDeletes = Ref.IntRef()
        val pull = DeltaPullLambda(sync, profileId)
        val combine = DeltaPullLoopStepLambda2(sync, profileId, appliedUpserts, appliedDeletes)
        StringResources.runDeltaPullLoop(cursor = cursor, deltaPageSize = 500, pull = pull, apply = combine)
        return Pair(appliedUpserts.element, appliedDeletes.element)
    }

    // ── Orchestration ──────────────────────────────────────────────────────────
    suspend fun run(): Result<LibraryRemoteSyncResult> = sync.syncMutex.withLock {
        try {
            var preservedLocalItems = false; var usedSnapshot = false
            var localState = sync.localStore.getSyncState(profileId)

            // A snapshot runs only on first sync; later passes rely on deltas alone.
            if(!localState.deltaInitialized) {
                val applyResult = runBootstrapPullStepInner()
                localState = applyResult.state
                preservedLocalItems = applyResult.preservedLocalItems
                usedSnapshot = true
            }
            val deltaStats = runDeltaPullLoopStepInner(localState.deltaCursorEventId)

            // Re-read because the snapshot and delta steps have changed the stored state since the
            // first read.
            localState = sync.localStore.getSyncState(profileId)
            val pushStats = sync.flushPendingMutations(profileId, localState)
            Result.success(
                LibraryRemoteSyncResult(
                    deltaStats.first,
                    deltaStats.second,
                    pushStats.first,
                    usedSnapshot,
                    preservedLocalItems,
                    pushStats.second
                )
                    .also { Log.d("LibrarySyncService", "Library sync completed profile=$profileId snapshot=$usedSnapshot appliedUpserts=${deltaStats.first} appliedDeletes=${deltaStats.second} pushedUpserts=${pushStats.first} pushedDeletes=${pushStats.second}") }
            )
        } catch (e: CancellationException) {
            // Rethrown so the Exception handler below does not turn cancellation into a failure
            // Result.
            throw e
        } catch (e: Exception) {
            Log.e("LibrarySyncService", "Failed to sync library for profile $profileId", e)
            Result.failure(e)
        }
    }
}
