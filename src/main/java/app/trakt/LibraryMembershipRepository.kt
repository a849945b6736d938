package app.trakt

import com.teltavan.tv.data.local.AuthNoticeFlow
import com.teltavan.tv.data.local.IndexedSwitchFlow
import com.teltavan.tv.data.local.KeyedFlow
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.ListMembershipChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import tracking.TrackingProvider
import tracking.LibraryProvider

class LibraryMembershipRepository(
    private val service: TraktRepository,
    authDataStore: TraktAuthDataStore,
) : LibraryProvider {
    override val id: TrackingProvider = TrackingProvider.TRAKT
    override val entries: Flow<Any?> = authDataStore.authFlow
    override val membershipState: Flow<Any?> = service.membershipState
    /**
     * Each flow starts a non-forced refresh when collection begins. distinctUntilChanged
     * suppresses repeated values.
     */
    override val failures: Flow<Any?> =
        IndexedSwitchFlow(service.libraryState, 6)
            .distinctUntilChanged()
            .onStart {
                service.refresh(false)
            }
    override val changes = AuthNoticeFlow(
        IndexedSwitchFlow(service.libraryState, 7)
            .distinctUntilChanged()
            .onStart {
                service.refresh(false)
            },
        this,
        17,
    )

    /**
     * Only the watchlist key and keys prefixed "personal:" count as tracked.
     */
    override fun isTracked(key: String): Boolean {
        return key == "watchlist" || key.startsWith("personal:")
    }

    override fun mapStatuses(currentMembership: Map<String, Any?>): Map<String, Any?> {
        // Toggles the watchlist. A missing or non-true value counts as false, so it becomes true.
        // All other keys pass through unchanged.
        return currentMembership + ("watchlist" to !(currentMembership["watchlist"] == true))
    }

    override fun observeStatus(itemId: String, itemType: String): Flow<Any?> {
        val key = TraktRepository.itemKey(itemId, itemType)
        return KeyedFlow(service.libraryState, key, 4)
            .distinctUntilChanged()
            .onStart {
                service.refresh(false)
            }
    }

    override suspend fun saveEntry(input: LibraryEntryInput) {
        service.upsertEntry(input)
    }

    override suspend fun applyMembership(
        input: LibraryEntryInput,
        changes: ListMembershipChanges,
        playbackTimestamp: Boolean,
    ) {
        service.updateMemberships(input, changes)
    }

    override suspend fun scrobble() {
        // Unlike the other refresh calls, this one passes true.
        service.refresh(true)
    }
}
