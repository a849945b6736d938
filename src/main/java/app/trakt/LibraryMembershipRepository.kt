/*
 * Adapts a TraktRepository to the LibraryProvider interface. Read-side flows are derived from the
 * service's libraryState, and each one asks for a non-forced refresh when a collector starts.
 * Writes and scrobble hand straight to the service. Authentication status comes from the auth data
 * store rather than the service.
 */
package app.trakt

import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.ListMembershipSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import tracking.TrackingProvider
import tracking.LibraryProvider

class LibraryMembershipRepository(
    private val service: TraktRepository,
    authDataStore: TraktAuthDataStore,
) : LibraryProvider {
    override val id: TrackingProvider = TrackingProvider.TRAKT
    /**
     * Emits the auth store's authentication flag, not library items.
     */
    override val entries: Flow<Boolean> = authDataStore.isAuthenticated
    override val membershipState: Flow<List<LibraryListTab>> = service.membershipState
    /**
     * Emits the current library entries, skipping a state whose list equals the previous one. Each
     * new collector first triggers service.refresh(false).
     */
    override val failures: Flow<List<LibraryEntry>> =
        service.libraryState.map { it.entries }
            .distinctUntilChanged()
            .onStart {
                service.refresh(false)
            }
    override val changes: Flow<List<String>> =
        service.libraryState.map { it.items }
            .distinctUntilChanged()
            .onStart {
                service.refresh(false)
            }

    override fun isTracked(key: String): Boolean {
        // Only the watchlist key and keys prefixed "personal:" count. For example, "personal:7" is
        // tracked while "liked" is not.
        return key == "watchlist" || key.startsWith("personal:")
    }

    override fun mapStatuses(currentMembership: Map<String, Boolean>): Map<String, Boolean> {
        // Flips only the watchlist flag and keeps every other entry, since the added pair replaces
        // any existing key. A missing watchlist counts as false, so an empty map gives
        // {watchlist=true}.
        return currentMembership + ("watchlist" to !(currentMembership["watchlist"] == true))
    }

    override fun observeStatus(itemId: String, itemType: String): Flow<ListMembershipSnapshot> {
        // The key is built from both id and type, so the same id with two types is watched
        // separately.
        val key = TraktRepository.itemKey(itemId, itemType)
        return service.libraryState.map { it.membership(key) }
            .distinctUntilChanged()
            .onStart {
                service.refresh(false)
            }
    }

    override suspend fun saveEntry(input: LibraryEntryInput): ListMembershipSnapshot {
        return service.upsertEntry(input)
    }

    override suspend fun applyMembership(
        input: LibraryEntryInput,
        changes: ListMembershipChanges,
        playbackTimestamp: Boolean,
    ) {
        service.updateMemberships(input, changes)
    }

    override suspend fun scrobble() {
        // The only call here that passes true to refresh.
        service.refresh(true)
    }
}
