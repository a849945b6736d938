package app.sync3

import com.teltavan.tv.domain.model.LibraryDeltaEvent
import com.teltavan.tv.domain.model.SavedLibraryItem

/**
 * Remote sync operations. Each method is a Kotlin suspend function (the compiled form took the
 * caller's continuation as a last parameter, which Kotlin callers cannot pass).
 */
interface SyncRemoteSource {

    suspend fun deleteItems(accountId: Int, items: Collection<String>)

    suspend fun getDeltaCursor(accountId: Int): Long

    /** Up to [limit] library events after [highWater], oldest first. */
    suspend fun pullDelta(accountId: Int, highWater: Long, limit: Int): List<LibraryDeltaEvent>

    suspend fun pullSnapshot(accountId: Int, limit: Int): List<SavedLibraryItem>

    suspend fun pushItems(accountId: Int, items: Collection<SavedLibraryItem>)
}
