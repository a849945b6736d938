/*
 * Looks up per-episode ratings for a series as a map keyed by (season, episode) pairs, from an
 * IMDb-style id, a TMDB id or both. loadEpisodeRatings normalizes the ids, serves an unexpired
 * cache entry if there is one, and otherwise shares one async load per cache key through pending,
 * guarded by lock. fetchEpisodeRatings asks imdbApi first and falls back to seriesGraphApi only
 * when that yields nothing. Both fetch paths flatten their DTO lists through toRatingsMap.
 */
package app.trakt

import android.util.Log
import app.ui.detail2.loadSeasonRatings

import com.teltavan.tv.data.remote.api.ImdbTapframeApi
import com.teltavan.tv.data.remote.api.SeriesGraphApi
import com.teltavan.tv.data.remote.api.SeriesGraphSeasonRatingsDto

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EpisodeRatingsRepository(
    private val imdbApi: ImdbTapframeApi,
    private val seriesGraphApi: SeriesGraphApi
) {
    val cache = ConcurrentHashMap<String, RatingsCacheEntry>()
    // In-flight loads per cache key, so concurrent callers share one request.
    val pending = mutableMapOf<String, Deferred<Map<Pair<Int, Int>, Double>>>()
    val lock = Mutex()
    /**
     * SupervisorJob keeps one failing load from cancelling other loads started in this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    suspend fun loadEpisodeRatings(rawImdbId: String?, tmdbId: Int?): Map<Pair<Int, Int>, Double> {
        // Keeps only ids starting with "tt" (any case) and cuts them at the first colon, so "
        // tt123:2:5 " becomes "tt123". Any other value becomes null.
        val imdbId: String? = rawImdbId?.trim()?.let { raw ->
            if (raw.startsWith("tt", ignoreCase = true)) raw.substringBefore(':') else null
        }

        val effectiveTmdb = tmdbId?.takeIf { it > 0 }
        if (imdbId == null && effectiveTmdb == null) return emptyMap()

        // The IMDb id wins when both ids exist, so the same show is cached under one key.
        val cacheKey = if (!imdbId.isNullOrBlank()) {
            "imdb:$imdbId"
        } else {
            "tmdb:$effectiveTmdb"
        }

        val now = System.currentTimeMillis()
        cache[cacheKey]?.let { entry ->
            if (entry.expiresAtMs > now) return entry.ratings
            // Expired entries are dropped before a fresh load is started.
            cache.remove(cacheKey)
        }

        // The lock covers only picking or starting the shared Deferred. The await runs after it is
        // released, so waiting callers do not block each other.
        return lock.withLock {
            pending[cacheKey] ?: scope.async {
                loadSeasonRatings(imdbId, effectiveTmdb, cacheKey)
            }.also { pending[cacheKey] = it }
        }.await()
    }

    suspend fun fetchEpisodeRatings(imdbId: String?, tmdbId: Int?): Map<Pair<Int, Int>, Double> {
        if (!imdbId.isNullOrBlank()) {
            val primary = fetchPrimarySeasonRatings(imdbId)
            if (primary.isNotEmpty()) return primary
            Log.w("ImdbEpisodeRatingsRepo", "Primary episode ratings empty for imdbId=$imdbId, trying fallback.")
        }
        // A missing or non-positive TMDB id ends the lookup with an empty map.
        if (tmdbId == null || tmdbId <= 0) return emptyMap()
        return fetchFallbackSeasonRatings(tmdbId)
    }

    fun toRatingsMap(
        result: List<SeriesGraphSeasonRatingsDto>
    ): Map<Pair<Int, Int>, Double> {
        return buildMap<Pair<Int, Int>, Double> {
            result.forEach { season ->
                season.episodes.orEmpty().forEach { episode ->
                    val s = episode.seasonNumber ?: return@forEach
                    val e = episode.episodeNumber ?: return@forEach
                    val r = episode.voteAverage ?: return@forEach
                    put(s to e, r)
                }
            }
        }
    }

    suspend fun fetchPrimarySeasonRatings(imdbId: String): Map<Pair<Int, Int>, Double> {
        return try {
            val response = imdbApi.getSeasonRatings(imdbId)
            // Error codes and exceptions both give an empty map, so the caller cannot tell a
            // failure from a show with no ratings.
            if (!response.isSuccessful) {
                Log.w("ImdbEpisodeRatingsRepo", "Failed primary season ratings for imdbId=$imdbId (${response.code()})")
                emptyMap()
            } else {
                toRatingsMap(response.body().orEmpty())
            }
        } catch (e: Exception) {
            Log.w("ImdbEpisodeRatingsRepo", "Error fetching primary season ratings for imdbId=$imdbId", e)
            emptyMap()
        }
    }

    suspend fun fetchFallbackSeasonRatings(tmdbId: Int): Map<Pair<Int, Int>, Double> {
        return try {
            val response = seriesGraphApi.getSeasonRatings(tmdbId)
            if (!response.isSuccessful) {
                Log.w("ImdbEpisodeRatingsRepo", "Failed fallback season ratings for tmdbId=$tmdbId (${response.code()})")
                emptyMap()
            } else {
                toRatingsMap(response.body().orEmpty())
            }
        } catch (e: Exception) {
            Log.w("ImdbEpisodeRatingsRepo", "Error fetching fallback season ratings for tmdbId=$tmdbId", e)
            emptyMap()
        }
    }
}
