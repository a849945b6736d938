package tracking

import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.ListMembershipSnapshot
import kotlinx.coroutines.flow.Flow

/**
 * One provider that keeps library lists (watchlist, personal lists): its state flows and the
 * membership edits the library screens make through it.
 */
interface LibraryProvider {
    val id: TrackingProvider
    /** Whether the provider is signed in; only then is it asked about membership. */
    val entries: Flow<Boolean>
    /** The lists a title can be put on. */
    val membershipState: Flow<List<LibraryListTab>>
    /** The titles on the provider's lists. */
    val failures: Flow<List<LibraryEntry>>
    /** The item keys of those titles. */
    val changes: Flow<List<String>>

    /** Whether a membership key (e.g. "watchlist") belongs to this provider. */
    fun isTracked(key: String): Boolean

    fun mapStatuses(currentMembership: Map<String, Boolean>): Map<String, Boolean>

    /** Which of the provider's lists hold the title, as they change. */
    fun observeStatus(itemId: String, itemType: String): Flow<ListMembershipSnapshot>

    /** Which of the provider's lists hold the title now. */
    suspend fun saveEntry(input: LibraryEntryInput): ListMembershipSnapshot

    /** What the user must confirm before [changes] may be applied (a removal that costs data); null when nothing. */
    suspend fun updateMembership(input: LibraryEntryInput, changes: ListMembershipChanges): TrackingMembershipRemovalConfirmation? = null

    suspend fun applyMembership(input: LibraryEntryInput, changes: ListMembershipChanges, playbackTimestamp: Boolean)

    /** Refreshes the provider's library from the server. */
    suspend fun scrobble()
}
