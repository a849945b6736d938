package tracking

import com.teltavan.tv.data.local.SortComparator
import provider.ProviderList

class TrackingProviderRegistry(
    providers: ProviderList,
) {
    /**
     * Capacity is at least 16, and iteration follows the providers list order.
     */
    val providersById: LinkedHashMap<
        TrackingProvider,
        AuthSession,
        > = LinkedHashMap<TrackingProvider, AuthSession>(providers.size.coerceAtLeast(16))
        .apply {
            providers.forEach { put(it.descriptor.id, it) }
        }

    init {
        // Fails when two providers share an id, since a later put overwrites an earlier one.
        require(providersById.size == providers.size)
    }

    /**
     * Sorts first, keeps enabled scrobble-capable providers, and drops those whose scrobbler() is
     * null.
     */
    fun scrobblers() = providersById
        .values
        .sortedWith(SortComparator(17))
        .filter { it.enabledState().value && FetchContinuation.SCROBBLE in it.descriptor.capabilities }
        .mapNotNull { it.scrobbler() }
}
