package tracking

import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.ListMembershipSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The library providers the graph binds, by id, in the providers' display order. */
class ProviderRegistryTest {
    private class Provider(override val id: TrackingProvider) : LibraryProvider {
        override val entries: Flow<Boolean> = emptyFlow()
        override val membershipState: Flow<List<LibraryListTab>> = emptyFlow()
        override val failures: Flow<List<LibraryEntry>> = emptyFlow()
        override val changes: Flow<List<String>> = emptyFlow()
        override fun isTracked(key: String) = false
        override fun mapStatuses(currentMembership: Map<String, Boolean>) = currentMembership
        override fun observeStatus(itemId: String, itemType: String): Flow<ListMembershipSnapshot> = emptyFlow()
        override suspend fun saveEntry(input: LibraryEntryInput) = ListMembershipSnapshot(emptyMap())
        override suspend fun applyMembership(input: LibraryEntryInput, changes: ListMembershipChanges, playbackTimestamp: Boolean) = Unit
        override suspend fun scrobble() = Unit
    }

    @Test fun providersAreFoundByIdAndListedInDisplayOrder() {
        val ixrivo = Provider(TrackingProvider.IXRIVO)
        val trakt = Provider(TrackingProvider.TRAKT)
        val registry = ProviderRegistry(linkedSetOf(ixrivo, trakt))
        assertEquals(listOf(trakt, ixrivo), registry.all)
        assertEquals(ixrivo, registry.get(TrackingProvider.IXRIVO))
        assertNull(ProviderRegistry(setOf(trakt)).get(TrackingProvider.IXRIVO))
    }

    @Test(expected = IllegalArgumentException::class)
    fun twoProvidersWithOneIdAreRefused() {
        ProviderRegistry(setOf(Provider(TrackingProvider.TRAKT), Provider(TrackingProvider.TRAKT)))
    }
}
