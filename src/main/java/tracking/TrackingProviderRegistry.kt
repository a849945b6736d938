/*
 * Indexes scrobble providers by descriptor id and returns scrobblers for enabled providers that
 * can scrobble, ordered by id ordinal.
 */
package tracking


class TrackingProviderRegistry(
    providers: Set<ScrobbleProvider>,
) {
    val providersById: LinkedHashMap<
        TrackingProvider,
        ScrobbleProvider,
        > = LinkedHashMap<TrackingProvider, ScrobbleProvider>(providers.size.coerceAtLeast(16))
        .apply {
            providers.forEach { put(it.descriptor.id, it) }
        }

    init {
        // Construction fails if two providers share an id, because a later put would overwrite an
        // earlier one and shrink the map.
        require(providersById.size == providers.size)
    }

    /**
     * Enabled state is read at each call; providers whose scrobbler() returns null are left out.
     */
    fun scrobblers() = providersById
        .values
        .sortedBy { it.descriptor.id.ordinal }
        .filter { it.enabledState().value && TrackingCapability.SCROBBLE in it.descriptor.capabilities }
        .mapNotNull { it.scrobbler() }
}
