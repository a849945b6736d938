package app.trakt

import com.teltavan.tv.domain.model.WatchProgress

/**
 * Merges the provider's progress entries with the local entries it lacks, then fills in missing
 * details from show metadata.
 */
private fun mergeProgressEntries(
    providerEntries: List<WatchProgress>,
    localEntries: List<WatchProgress>,
    enrichmentById: Map<String, ShowMetadata>,
    retainsLocalProgress: (String) -> Boolean,
): List<WatchProgress> {
    // Local rows are added only when retained for their content and not already present in the provider's rows.
    val remoteIds = providerEntries.mapTo(mutableSetOf()) { Triple(it.contentId, it.season, it.episode) }
    // Provider rows always stay; a local row with the same (contentId, season, episode) key is
    // dropped.
    val mergedEntries = providerEntries.toMutableList()
    localEntries.filterTo(mergedEntries) {
        retainsLocalProgress(it.contentId) &&
            Triple(it.contentId, it.season, it.episode) !in remoteIds
    }
    val deduped = mergedEntries
        .sortedByDescending { it.lastWatched }
    val enriched = deduped.map { item ->
        val meta = enrichmentById[item.contentId]
        if (meta != null) {
            // Episode metadata is looked up only when both season and episode are set.
            val epKey = if (item.season != null && item.episode != null) item.season to item.episode else null
            val epMeta = epKey?.let { meta.episodes[it] }
            item.copy(
                poster = item.poster ?: meta.poster,
                logo = item.logo ?: meta.logo,
                name = item.name.takeIf { it.isNotBlank() && it != item.contentId } ?: meta.title ?: item.name,
                duration = when {
                    // Prefers the item's own duration, then the episode runtime, then the show
                    // duration; if none is positive, the item's value stays.
                    item.duration > 0 -> item.duration
                    (epMeta?.runtimeMs ?: 0L) > 0 -> epMeta!!.runtimeMs
                    meta.durationMs > 0 -> meta.durationMs
                    else -> item.duration
                },
                episodeTitle = item.episodeTitle ?: epMeta?.title,
                // The show backdrop is preferred over the episode thumbnail.
                backdrop = item.backdrop ?: meta.backdrop ?: epMeta?.thumbnail
            )
        } else {
            // Rows without metadata pass through unchanged.
            item
        }
    }
    return enriched.sortedByDescending { it.lastWatched }
}
