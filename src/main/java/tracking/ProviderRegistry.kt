/*
 * Looks up library providers by id and lists them in id-ordinal order.
 */
package tracking

class ProviderRegistry(providers: Set<LibraryProvider>) {
    private val providersById = providers.associateBy { it.id }

    init {
        // Throws if two providers share an id.
        require(providersById.size == providers.size)
    }

    operator fun get(id: TrackingProvider): LibraryProvider? = providersById[id]
    val all: List<LibraryProvider> get() = providersById.values.sortedWith(compareBy { it.id.ordinal })
}
