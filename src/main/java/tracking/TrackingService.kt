/*
 * Defines what a per-provider tracking backend offers: flows of auth state, library entries,
 * per-item status, invalidations and failures, plus suspend calls that save entries, change list
 * membership and scrobble. Only updateMembership has a default body; every other member must be
 * implemented.
 */
package tracking

import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.ListMembershipChanges

interface TrackingService {
    val id: TrackingProvider

    fun observeState(): kotlinx.coroutines.flow.Flow<TrackingAuthState>
    /** Reactive stream of tracked library entries for this provider. */
    fun observeEntries(): kotlinx.coroutines.flow.Flow<List<WatchlistItem>>
    fun observeStatus(kind: String, id: String): kotlinx.coroutines.flow.Flow<WatchStatus?>
    fun isTracked(contentId: String): Boolean
    /** Does nothing by default and returns null. */
    suspend fun updateMembership(input: LibraryEntryInput, changes: ListMembershipChanges): WatchStatus? = null
    /**
     * Unlike updateMembership, this always returns a non-null status.
     */
    suspend fun applyMembership(input: LibraryEntryInput, changes: ListMembershipChanges,
        removePersistedAnimeWhenEmpty: Boolean): WatchStatus
    suspend fun saveEntry(input: LibraryEntryInput): WatchStatus
    suspend fun scrobble(): Any?
    fun mapStatuses(statuses: Map<String, WatchStatus>): Map<String, WatchStatus>
    val changes: kotlinx.coroutines.flow.Flow<TrackingInvalidation>
    val failures: kotlinx.coroutines.flow.Flow<TrackingFailureEvent>
}
