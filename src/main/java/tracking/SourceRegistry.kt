package tracking


class SourceRegistry(providers: Set<WatchProgressSource>) {

    /**
     * Entries keep the providers' order. A duplicate sourceId overwrites an earlier entry, which
     * the size check then rejects.
     */
    val sourcesById: Map<TrackingProvider, WatchProgressSource> = linkedMapOf<TrackingProvider, WatchProgressSource>().apply {
        providers.forEach { trackingSource ->
            put(trackingSource.sourceId, trackingSource)
        }
    }.also {
        // Every source must have its own id.
        require(it.size == providers.size)
    }

    fun findSource(id: TrackingProvider): WatchProgressSource? = sourcesById[id]

    /**
     * Re-sorted on every access, by source id.
     */
    val sortedSources: List<WatchProgressSource>
        get() = sourcesById.values.sortedBy { it.sourceId.ordinal }
}
