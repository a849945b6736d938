/*
 * Pushes a profile's pending library upserts and deletes to the remote source, then asks the local
 * store to commit them against the revision that was sent. loadOnIo and saveOnIo hand this
 * instance to helper jobs and run them on the IO dispatcher.
 */
package app.sync2

import android.util.Log
import app.sync3.LibraryStore
import app.sync3.SyncRemoteSource
import com.teltavan.tv.domain.model.LibrarySyncReducer
import com.teltavan.tv.domain.model.LibrarySyncState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class LibraryMutationSync(
    val remoteSource: SyncRemoteSource,
    val localStore: LibraryStore,
) {
    val syncMutex = Mutex()

    /**
     * Returns (upserts sent, deletes sent); e.g. 3 pending items and 2 delete keys give 3 to 2,
     * even when the commit is refused.
     */
    suspend fun flushPendingMutations(
        profileId: Int,
        state: LibrarySyncState,
    ): Pair<Int, Int> {
        // Nothing pending means no remote calls.
        if (!state.hasPendingMutations) return 0 to 0

        val items = LibrarySyncReducer.pendingUpsertItems(state)
        // If a push throws, the exception propagates and the local commit is skipped.
        remoteSource.pushItems(profileId, items)
        remoteSource.deleteItems(profileId, state.pendingDeleteKeys)
        // False when new mutations arrived while the push was in flight.
        val applied =
            localStore.commitPushedMutations(
                profileId = profileId,
                sentMutationRevision = state.mutationRevision,
            )
        // A refused commit is only logged, not reported in the result.
        if (!applied) {
            Log.d(
                "LibrarySyncService",
                "Library mutations changed during push for profile $profileId",
            )
        }
        return items.size to state.pendingDeleteKeys.size
    }

    suspend fun loadOnIo(profileId: Int): Result<LibrarySyncState> =
        withContext(Dispatchers.IO) { LoadOnIoAction(this@LibraryMutationSync, profileId)() }

    suspend fun saveOnIo(profileId: Int): Result<LibraryRemoteSyncResult> =
        withContext(Dispatchers.IO) { LibrarySyncJob(this@LibraryMutationSync, profileId).run() }
}
