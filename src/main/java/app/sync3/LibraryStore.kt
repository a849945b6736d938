package app.sync3

import com.teltavan.tv.domain.model.LibraryDeltaEvent
import com.teltavan.tv.domain.model.LibrarySnapshotApplyResult
import com.teltavan.tv.domain.model.LibrarySyncState
import com.teltavan.tv.domain.model.SavedLibraryItem

/**
 * The local side of library sync: each profile's saved library with the changes not yet pushed.
 * The library preferences store implements it (ServiceFactory casts one binding to both).
 */
interface LibraryStore {
    suspend fun getSyncState(profileId: Int): LibrarySyncState

    /** Replaces the profile's synced items with a server snapshot taken at [deltaCursor]. */
    suspend fun applySnapshot(profileId: Int, items: List<SavedLibraryItem>, deltaCursor: Long): LibrarySnapshotApplyResult

    /** Applies one page of server events and stores the cursor past them; (upserts, deletes) applied. */
    suspend fun applyDelta(profileId: Int, events: List<LibraryDeltaEvent>): Pair<Int, Int>

    /**
     * Clears the pending changes that were pushed. False, and nothing cleared, when newer changes
     * arrived after [sentMutationRevision] was read.
     */
    suspend fun commitPushedMutations(profileId: Int, sentMutationRevision: Long): Boolean
}
