/*
 * Looks up enrichment data for one episode by fetching only the requested season's episodes and
 * picking the (season, episode) entry. Any failure yields null, except coroutine cancellation,
 * which is rethrown so the caller's cancellation still takes effect.
 */
package app.home

import tmdb.TmdbEpisodeEnrichment
import kotlin.coroutines.cancellation.CancellationException

class EpisodeResolveLambda(
    private val repository: HomeViewModel,
    private val contentId: String,
    private val season: Int,
    private val contentType: String,
    private val episode: Int
) {

    suspend operator fun invoke(): TmdbEpisodeEnrichment? = runCatching {
        val tmdbMetadataService = repository.tmdbMetadataService
        val metaId = contentId
        tmdbMetadataService
            .fetchSeasonEpisodes(
                contentType = contentType,
                contentId = metaId,
                seasons = listOf(season)
            )[Pair(season, episode)]
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}
