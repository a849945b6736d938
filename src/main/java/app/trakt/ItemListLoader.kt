/*
 * Loads one page of a list by merging a base list with items found through a mapping lookup, and
 * caches the merged result in the repository under a per-request key. The base list and mapping
 * fetches run concurrently in the caller's scope. A range lookup and, when an IMDb id is known,
 * fetches by that id and of related items follow.
 */
package app.trakt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ItemListLoader(
    private val kind: String,
    private val page: Int,
    private val repository: ListRepository,
    private val overrideName: String?,
    private val overrideFirst: Int?,
    private val overrideSecond: Int?
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Stremio.Meta> {
        // With kind "tv" and page 2 and no overrides the key is "mal:tv:2"; setting any one
        // override appends all three, with unset ones rendered as "null".
        val cacheKey = if (overrideName == null && overrideFirst == null && overrideSecond == null) {
            "mal:$kind:$page"
        } else {
            "mal:$kind:$page:$overrideName:$overrideFirst:$overrideSecond"
        }
        // The key includes any override values, so calls that differ in overrides use separate
        // cache entries.
        repository.cache[cacheKey]?.let { return it }

        val baseDeferred = scope.async {
            repository.fetchList(kind, page)
        }

        val kitsuDeferred = scope.async {
            repository.fetchMapping(kind)
        }

        val kitsuMapping = kitsuDeferred.await()
        var resolvedItem: List<Stremio.Meta> = emptyList()
        var videos: List<Stremio.Meta> = emptyList()
        val imdbId = overrideName ?: kitsuMapping?.imdb
        // Started in every case, but only awaited when an IMDb id is known
        val range = scope.async {
            repository.findRange(imdbId, overrideFirst, kitsuMapping, kind, page)
        }

        // Without an IMDb id, only the AniList value from the mapping, if present, supplies extra
        // items.
        if (imdbId == null) {
            kitsuMapping?.anilist?.let { anilist ->
                resolvedItem = repository.fetchList(anilist, page)
            }
        } else {
            val boundaryResult = range.await()
            val startNum = overrideFirst ?: boundaryResult?.first
            // With no start number, the base list is merged with the still-empty resolvedItem, and
            // that result is cached like a full one.
            if (startNum == null) {
                val combined = repository.mergeLists(arrayOf(baseDeferred.await(), resolvedItem))
                repository.cache[cacheKey] = combined
                return combined
            }
            // With no override and a range of (5, null) on page 3, the end number becomes 3.
            val endNum = overrideSecond ?: boundaryResult?.second ?: page

            val mappingDeferred = scope.async { repository.fetchByImdb(imdbId, startNum, endNum) }
            val legacyMatch = scope.async {
                repository.fetchRelated(page, kitsuMapping?.anilist)
            }
            videos = mappingDeferred.await()
            resolvedItem = legacyMatch.await()
        }

        // On the no-id path videos is still empty, so only the base and AniList lists contribute.
        val combined = repository.mergeLists(arrayOf(baseDeferred.await(), resolvedItem, videos))
        repository.cache[cacheKey] = combined
        return combined
    }
}
