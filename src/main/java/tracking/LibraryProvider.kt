package tracking

import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.ListMembershipChanges
import kotlinx.coroutines.flow.Flow

/**
 * One provider that keeps library lists (watchlist, personal lists): its state flows and the
 * membership edits the library screens make through it.
 */
interface LibraryProvider {
    val id: TrackingProvider
    val entries: Flow<Any?>
    val membershipState: Flow<Any?>
    val failures: Flow<Any?>
    val changes: Flow<Any?>

    /** Whether a membership key (e.g. "watchlist") belongs to this provider. */
    fun isTracked(key: String): Boolean

    fun mapStatuses(currentMembership: Map<String, Any?>): Map<String, Any?>

    fun observeStatus(itemId: String, itemType: String): Flow<Any?>

    suspend fun saveEntry(input: LibraryEntryInput)

    suspend fun applyMembership(input: LibraryEntryInput, changes: ListMembershipChanges, playbackTimestamp: Boolean)

    /** Refreshes the provider's library from the server. */
    suspend fun scrobble()
}
