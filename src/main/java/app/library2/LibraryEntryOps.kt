package app.library2

import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.ListMembershipChanges

interface LibraryEntryOps {
    /**
     * localListIds defaults to empty in both operations.
     */
    suspend fun insertEntry(input: LibraryEntryInput, localListIds: Set<String> = emptySet()): Boolean
    suspend fun applyMembershipChanges(
        input: LibraryEntryInput,
        changes: ListMembershipChanges,
        localListIds: Set<String> = emptySet(),
    ): Boolean
}
