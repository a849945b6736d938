package tracking

/** Writers keyed by provider id; every id may appear only once. */
class WriterRegistry(writers: Set<ProgressWriter>) {
    private val writersById = writers.associateBy { it.providerId }

    init {
        // associateBy keeps only the last writer per id, so a smaller map means a duplicate id and
        // construction fails.
        require(writersById.size == writers.size)
    }

    /** Sorted by provider, as [ProviderRegistry.all] is. */
    val all: List<ProgressWriter> get() = writersById.values.sortedWith(compareBy { it.providerId.ordinal })
}
