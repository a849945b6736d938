/*
 * Looks up stream sources for one media request and returns the cached list when an identical key
 * is already stored. Anime ids are resolved first. Season relations and aio season metadata then
 * load concurrently. The resolved imdb id decides which stream loaders run, and their results are
 * merged with the relations and cached.
 */
package app.trakt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class StreamLookupJob(
    private val mediaId: String,
    private val season: Int,
    private val repository: ListRepository,
    private val imdbId: String?,
    private val episode: Int?,
    private val seasonOverride: Int?
) {
    suspend fun run(scope: CoroutineScope): List<StreamSource> {
        val cache = repository.cache
        val cacheKey = "kitsu:$mediaId:$season:$episode:$imdbId:$seasonOverride"
        // Entries are keyed by media id, season, episode, imdbId and seasonOverride, so each
        // distinct request gets its own cached list.
        cache[cacheKey]?.let { return it }
        
        val animeIdsDeferred = scope.async { repository.resolveAnimeIds(mediaId) }
        // This is awaited at once because the mal, imdb and anilist ids used below all come from
        // it.
        val animeIds = animeIdsDeferred.await()
        val malId = animeIds?.getMalId()
        val resolvedImdb = imdbId ?: animeIds?.getImdbId()
        
        // Both lookups start before the branch so they overlap with the stream loads that follow.
        val tmpRelationsDeferred = scope.async { repository.getSeasonRelations(malId, season) }
        val metaTupleDeferred = scope.async {
            repository.getAioSeasonRelations(resolvedImdb, episode, animeIds, mediaId, season)
        }
        var aioResults: List<StreamSource> = emptyList()
        var anilistResults: List<StreamSource> = emptyList()
        
        if (resolvedImdb == null) {
            val anilistId = animeIds?.getAnilistId()
            if (anilistId != null) {
                anilistResults = repository.loadAnilist(anilistId, season)
            }
        } else {
            val metaTuple = metaTupleDeferred.await()
            
            // A caller-supplied episode takes precedence over the first element of the metadata
            // pair.
            val absEp2 = episode ?: metaTuple?.first
            if (absEp2 == null) {
                // Without an absolute episode only the season relations are merged
                val tmpRels = tmpRelationsDeferred.await()
                // anilistResults is still empty in this branch, so the merge holds only the
                // relations.
                val aniRes = repository.mergeResults(tmpRels, anilistResults)
                cache[cacheKey] = aniRes
                return aniRes
            }
            // For example, seasonOverride null, metaTuple (12, 3) and season 1 give resolvedSeason
            // 3.
            val resolvedSeason = seasonOverride ?: metaTuple?.second ?: season
            val st3Deferred = scope.async { repository.loadAioStreams(absEp2, resolvedSeason, resolvedImdb) }
            val anilistId = animeIds?.getAnilistId()
            // Anilist streams use the requested season, not resolvedSeason.
            val st1Deferred = scope.async { repository.loadAnilistStreams(season, anilistId) }
            aioResults = st3Deferred.await()
            anilistResults = st1Deferred.await()
        }
        
        val tmpRels = tmpRelationsDeferred.await()
        val res = repository.mergeResults(tmpRels, anilistResults, aioResults)
        cache[cacheKey] = res
        return res
    }
}
