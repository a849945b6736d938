/*
 * Builds browse data for an entity: it resolves the id, returns a cached result if there is one,
 * and otherwise loads the header and page 1 of every section sort for each media type. Sections
 * with no items are dropped, and a missing header is replaced by one named from fallbackId or
 * "Unknown".
 */
package tmdb

suspend fun TmdbMetadataService.loadChannelContent(
    id: String,
    hint: String,
    entityKind: EntityKind,
    tmdbId: Int,
    fallbackId: String?
): EntityBrowseData? {
    val originalId = resolveId(id)
    val resolvedHint = hint.normalizeHint()
    val cacheKey = "${entityKind.key}:$tmdbId:$resolvedHint:$originalId"
    // A cache hit skips every load.
    browseCache[cacheKey]?.let { return it }

    val header = loadHeader(entityKind, tmdbId, fallbackId, originalId)
    // Networks only have TV content; otherwise the hinted media type is listed first
    val mediaTypes = when (entityKind) {
        EntityKind.NETWORK -> listOf(
            MediaType2.TV
        )
        else -> when (resolvedHint.normalizeHint()) {
            "movie" -> listOf(MediaType2.MOVIE, MediaType2.TV)
            else -> listOf(MediaType2.TV, MediaType2.MOVIE)
        }
    }

    val groups: List<ContentGroup> =
        mediaTypes.flatMap { mediaType ->
            SectionSort.entries.mapNotNull { sort ->
                val page = loadSection(entityKind, tmdbId, mediaType, sort, originalId, 1)
                if (page.items.isEmpty()) null
                else
                    ContentGroup(
                        mediaType = mediaType,
                        sort = sort,
                        items = page.items,
                        page = 1,
                        totalPages = page.totalPages,
                        isLoadingMore = false
                    )
            }
        }

    // With neither a header nor any groups the result is null and nothing is cached, so the next
    // call loads again.
    if (header == null && groups.isEmpty()) return null

    // A blank fallbackId also falls back to "Unknown".
    val finalHeader = header ?: EntityHeader(
        kind = entityKind,
        providerId = tmdbId,
        name = fallbackId?.takeIf { it.isNotBlank() } ?: "Unknown"
    )

    return EntityBrowseData(
        header = finalHeader,
        groups = groups
    ).also { browseCache[cacheKey] = it }
}
