/*
 * Fetches one TV season's episodes from TMDB and turns each into a Video. load takes a permit from
 * the shared semaphore for the whole fetch and mapping, so callers running many loaders at once
 * limit how many requests run together. Each episode gets fallbacks for its id, title and runtime.
 * Any failure other than cancellation returns an empty list.
 */
package tmdb

import android.util.Log
import com.teltavan.tv.data.remote.api.TmdbDetailsResponse
import com.teltavan.tv.data.remote.api.TmdbSeasonSummary
import com.teltavan.tv.domain.model.Video
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class SeasonEpisodesLoader2(
    private val seasonSummary: TmdbSeasonSummary,
    private val semaphore: Semaphore,
    private val repository: TmdbMetadataService,
    private val tmdbIdValue: Int,
    private val language: String?,
    private val seriesImdbIdValue: String?,
    private val seriesDetailsValue: TmdbDetailsResponse?,
) {
    suspend fun load(): List<Video> {
        // A summary without a season number returns an empty list before any permit is taken.
        val seasonNumber = seasonSummary.seasonNumber ?: return emptyList()
        semaphore.withPermit {
            return try {
                val seasonDetails = repository.api.getTvSeasonDetails(
                    tmdbIdValue,
                    seasonNumber,
                    "YOUR_TMDB_API_KEY",
                    language,
                )
                // A null body or a missing episodes list becomes an empty list, and episodes with
                // no episode number are dropped.
                seasonDetails.body()?.episodes
                    .orEmpty()
                    .mapNotNull { episode ->
                        val episodeNumber = episode.episodeNumber ?: return@mapNotNull null
                        // For season 2, episode 5, the id is "tt1:2:5" when the series IMDb id is
                        // "tt1", else "tmdb:42:2:5" for TMDB id 42. Runtime falls back to the
                        // series runtime, then to the first episodeRunTime entry.
                        Video(
                            id = seriesImdbIdValue?.let { "$it:$seasonNumber:$episodeNumber" }
                                ?: "tmdb:$tmdbIdValue:$seasonNumber:$episodeNumber",
                            title = episode.name?.takeIf { it.isNotBlank() } ?: "Episode $episodeNumber",
                            season = seasonNumber,
                            episode = episodeNumber,
                            thumbnail = episode.stillPath?.takeIf { it.isNotBlank() }
                                ?.let { "https://image.tmdb.org/t/p/w500$it" },
                            released = episode.airDate?.takeIf { it.isNotBlank() },
                            overview = episode.overview?.takeIf { it.isNotBlank() },
                            runtime = episode.runtime
                                ?: seriesDetailsValue?.runtime
                                ?: seriesDetailsValue?.episodeRunTime?.firstOrNull(),
                            rating = episode.voteAverage,
                        )
                    }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops instead of returning an
                // empty list.
                if (e is CancellationException) throw e
                // Any other failure yields an empty list rather than an exception.
                Log.w("TmdbMetadataService", "Failed to fetch season $seasonNumber details: ${e.message}")
                emptyList()
            }
        }
    }
}
