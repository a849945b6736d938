package app.library2

import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.ListMembershipChanges
import kotlinx.coroutines.flow.Flow

interface LibraryEntryOps {
    /** The source the library reads: a tracker's only while it is signed in, else the local one. */
    val sourceMode: Flow<LibrarySourceMode>
    /** The saved titles of that source. */
    val entries: Flow<List<LibraryEntry>>
    /** The list tabs of the signed-in providers. */
    val listTabs: Flow<List<LibraryListTab>>

    /**
     * localListIds defaults to empty in both operations.
     */
    suspend fun insertEntry(input: LibraryEntryInput, localListIds: Set<String> = emptySet()): Boolean
    suspend fun applyMembershipChanges(
        input: LibraryEntryInput,
        changes: ListMembershipChanges,
        localListIds: Set<String> = emptySet(),
    ): Boolean

    /** Puts the personal lists in the given order (list ids or keys). */
    suspend fun reorderPersonalLists(ids: List<String>)

    companion object {
        /** The toggle as the detail page calls it (ToggleLibraryLambda: LibraryEntryOps.insertEntry(ops, input)). */
        suspend fun insertEntry(ops: LibraryEntryOps, input: LibraryEntryInput): Boolean = ops.insertEntry(input)
    }
}
