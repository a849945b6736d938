package tmdb

import android.util.Log
import com.teltavan.tv.data.remote.api.TmdbApi
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.AppLogger

class TmdbService(private val tmdbApi: TmdbApi) {
    /**
     * Keys are "imdbId:type", where type comes from normalizeMediaType, so they read like
     * "tt0133093:movie".
     */
    private val tmdbIdByImdbKey = ConcurrentHashMap<String, Int>()
    /**
     * Keys are "tmdbId:type", using the same normalized type as tmdbIdByImdbKey.
     */
    private val imdbIdByTmdbKey = ConcurrentHashMap<String, String>()
    private val extraCache = ConcurrentHashMap<String, Any>()
    private val inFlight = ConcurrentHashMap<String, CompletableDeferred<String?>>()
    private val lock = Mutex()

    /**
     * Checks the movie key before the tv key, so an IMDb ID cached under both types returns the
     * movie ID.
     */
    fun findTmdbId(imdbId: String): Int? =
        tmdbIdByImdbKey["$imdbId:movie"]
            ?: tmdbIdByImdbKey["$imdbId:tv"]

    /**
     * Resolves a video ID to a TMDB ID.
     * Accepts IMDb IDs (tt + digits), plain numeric IDs and prefixed
     * forms such as tmdb:603.
     */
    suspend fun resolveImdbId(videoId: String, type: String): String? {
        // Prefixes are removed in this order, so "tmdb:603" becomes "603" and "movie:tt0133093"
        // becomes "tt0133093".
        val normalizedId = videoId
            .removePrefix("tmdb:")
            .removePrefix("movie:")
            .removePrefix("series:")
        // Only the part after the last ':' or '/' is used.
        val candidate = normalizedId
            .substringAfterLast(':')
            .substringAfterLast('/')
            .trim()

        if (candidate.startsWith("tt")) {
            val normalizedType = normalizeMediaType(type)
            val tmdbId = withContext(Dispatchers.IO) {
                ImdbToTmdbLookup(candidate, this@TmdbService, normalizedType)
            } ?: return null
            return tmdbId.toString()
        }

        if (candidate.all(Char::isDigit)) return candidate

        Log.w("TmdbService", "Unknown video ID format: $videoId")
        return null
    }

    /**
     * Resolves TMDB ID to IMDB ID using the TMDB API.
     */
    suspend fun lookupImdbIdByTmdbId(tmdbId: Int, type: String): String? = withContext(Dispatchers.IO) {
        val TMDB_API_KEY = "YOUR_TMDB_API_KEY"
        val normalizedType = normalizeMediaType(type)
        val lookupKey = "$tmdbId:$normalizedType"

        // Check cache
        imdbIdByTmdbKey[lookupKey]?.let { cached ->
            AppLogger.d(
                "Cache hit: TMDB $tmdbId ($normalizedType) -> IMDB ",
                cached,
                "TmdbService"
            )
            return@withContext cached
        }

        // Check in-flight
        val deferred = CompletableDeferred<String?>()
        // Only the first caller for a key queries the API; later callers await that caller's
        // result.
        inFlight.putIfAbsent(lookupKey, deferred)?.let { return@withContext it.await() }

        try {
            Log.d("TmdbService", "Looking up IMDB ID for TMDB: $tmdbId (type: $type)")

            val response = when (normalizedType) {
                "series", "tv" -> tmdbApi.getTvExternalIds(tmdbId, TMDB_API_KEY)
                else -> tmdbApi.getMovieExternalIds(tmdbId, TMDB_API_KEY)
            }

            if (!response.raw().isSuccessful) {
                Log.e("TmdbService", "TMDB API error: ${response.raw().code} - ${response.raw().message}")
                deferred.complete(null)
                // Passing the deferred to remove clears only this call's entry, never a newer one.
                inFlight.remove(lookupKey, deferred)
                return@withContext null
            }

            val body = response.body()
            if (body == null) {
                deferred.complete(null)
                inFlight.remove(lookupKey, deferred)
                return@withContext null
            }

            val imdbId = body.imdbId
            if (imdbId == null) {
                Log.w("TmdbService", "No IMDB ID found for TMDB: $tmdbId")
                deferred.complete(null)
                inFlight.remove(lookupKey, deferred)
                return@withContext null
            }

            Log.d("TmdbService", "Found IMDB ID: $imdbId for TMDB: $tmdbId")
            
            // Cache the result
            lock.withLock {
                imdbIdByTmdbKey[lookupKey] = imdbId
                tmdbIdByImdbKey["$imdbId:$normalizedType"] = tmdbId
            }

            // The cache is filled before the entry is removed, so callers arriving after removal
            // get a cache hit.
            deferred.complete(imdbId)
            inFlight.remove(lookupKey, deferred)
            imdbId
        } catch (e: CancellationException) {
            // Waiters are cancelled with this caller, and the exception is rethrown.
            deferred.cancel(e)
            inFlight.remove(lookupKey, deferred)
            throw e
        } catch (e: Exception) {
            Log.e("TmdbService", "Error looking up IMDB ID for $tmdbId: ${e.message}", e)
            deferred.complete(null)
            inFlight.remove(lookupKey, deferred)
            null
        } catch (e: Throwable) {
            inFlight.remove(lookupKey, deferred)
            throw e
        }
    }

    /**
     * Resolves an IMDb ID to a TMDB ID with TMDB's find, for a title met first by its IMDb ID (an
     * add-on's). The pair is recorded both ways, as lookupImdbIdByTmdbId records it; null when TMDB
     * knows no title of [type] by it, or the call fails.
     */
    suspend fun lookupTmdbIdByImdbId(imdbId: String, type: String): Int? = withContext(Dispatchers.IO) {
        val TMDB_API_KEY = "YOUR_TMDB_API_KEY"
        val normalizedType = normalizeMediaType(type)
        tmdbIdByImdbKey["$imdbId:$normalizedType"]?.let { return@withContext it }
        try {
            val response = tmdbApi.findByExternalId(imdbId, "imdb_id", TMDB_API_KEY)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                Log.e("TmdbService", "TMDB find error for $imdbId: ${response.code()}")
                return@withContext null
            }
            val results = if (normalizedType == "tv") body.tvResults else body.movieResults
            val tmdbId = results?.firstOrNull()?.id ?: return@withContext null
            lock.withLock {
                tmdbIdByImdbKey["$imdbId:$normalizedType"] = tmdbId
                imdbIdByTmdbKey["$tmdbId:$normalizedType"] = imdbId
            }
            tmdbId
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("TmdbService", "Error looking up TMDB ID for $imdbId: ${e.message}", e)
            null
        }
    }

    companion object {
        /**
         * Matching ignores case, so "Series" gives "tv"; unknown types pass through lowercased.
         */
        fun normalizeMediaType(type: String): String =
            when (type.lowercase(Locale.ROOT)) {
                "series", "tv", "show", "tvshow" -> "tv"
                "movie", "film" -> "movie"
                else -> type.lowercase(Locale.ROOT)
            }
    }
}
