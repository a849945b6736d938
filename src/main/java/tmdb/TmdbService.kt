package tmdb

import android.util.Log
import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.domain.model.TmdbSettings
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.AppLogger

class TmdbService(internal val tmdbApi: TmdbApi) {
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
            val response = tmdbApi.findByExternalId(imdbId, TMDB_API_KEY, "imdb_id")
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                Log.e("TmdbService", "TMDB find error for $imdbId: ${response.code()}")
                return@withContext null
            }
            val results = if (normalizedType == "tv") body.tvResults else body.movieResults
            val tmdbId = results?.firstNotNullOfOrNull { it.id } ?: return@withContext null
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

    /**
     * The TMDB id of a title by its IMDb id (or a tmdb:/numeric id as resolveImdbId reads it), from the
     * pairs met so far, else from TMDB's find; null when TMDB holds no such title.
     */
    private suspend fun tmdbIdFor(id: String, type: String): Int? = resolveImdbId(id, type)?.toIntOrNull()

    /**
     * TMDB's details of a title (home's hero) in the settings' language: title, overview, genres, run
     * time, status, countries and language, its year, and with artwork on its backdrop, poster and
     * the logo in that language (else English, else one without text). Null when TMDB holds no such title.
     */
    suspend fun getEnrichment(id: String, type: String, settings: TmdbSettings): TmdbEnrichment? {
        val tmdbId = tmdbIdFor(id, type) ?: return null
        val tv = normalizeMediaType(type) == "tv"
        val details = withContext(Dispatchers.IO) {
            if (tv) tmdbApi.getTvDetails(tmdbId, "YOUR_TMDB_API_KEY", settings.language)
            else tmdbApi.getMovieDetails(tmdbId, "YOUR_TMDB_API_KEY", settings.language)
        }.body() ?: return null
        val logo = if (settings.useArtwork) {
            val logoLanguage = settings.language.substringBefore('-')
            val images = withContext(Dispatchers.IO) {
                val languages = "$logoLanguage,en,null"
                if (tv) tmdbApi.getTvImages(tmdbId, "YOUR_TMDB_API_KEY", languages)
                else tmdbApi.getMovieImages(tmdbId, "YOUR_TMDB_API_KEY", languages)
            }.body()
            val logos = images?.logos.orEmpty().filter { it.filePath != null }
            (logos.firstOrNull { it.iso6391 == logoLanguage } ?: logos.firstOrNull { it.iso6391 == "en" } ?: logos.firstOrNull())?.filePath
        } else null
        return TmdbEnrichment(
            localizedTitle = (if (tv) details.name else details.title)?.takeIf { it.isNotBlank() },
            overview = details.overview?.takeIf { it.isNotBlank() },
            backdrop = details.backdropPath?.let { "https://image.tmdb.org/t/p/w1280$it" },
            logo = logo?.let { "https://image.tmdb.org/t/p/w500$it" },
            poster = details.posterPath?.let { "https://image.tmdb.org/t/p/w500$it" },
            releaseDate = if (tv) details.firstAirDate else details.releaseDate,
            genres = details.genres.orEmpty().mapNotNull { it.name },
            runtimeMinutes = details.runtime ?: details.episodeRunTime?.firstOrNull(),
            rating = details.voteAverage?.takeIf { it > 0.0 },
            statusLabel = details.status,
            countries = (details.originCountry ?: details.productionCountries?.mapNotNull { it.iso31661 })?.takeIf { it.isNotEmpty() },
            language = details.originalLanguage,
            certification = if (settings.useDetails) certification(tmdbId, tv, settings.language) else null,
        )
    }

    /**
     * A title's age rating as ContentRatingFetcher reads it: a series' content ratings, a movie's first
     * certified release date, from the countries of [language] first (its region, as "pt-BR" gives, then
     * the US), else the first one any country gives; null when none is given.
     */
    private suspend fun certification(tmdbId: Int, tv: Boolean, language: String): String? {
        val ranked = listOfNotNull(language.substringAfter('-', "").uppercase(Locale.US).ifEmpty { null }, "US")
        val byCountry: List<Pair<String?, String?>> = withContext(Dispatchers.IO) {
            if (tv) tmdbApi.getTvContentRatings(tmdbId, "YOUR_TMDB_API_KEY").body()?.results.orEmpty()
                .map { it.iso31661?.uppercase(Locale.US) to it.rating }
            else tmdbApi.getMovieReleaseDates(tmdbId, "YOUR_TMDB_API_KEY").body()?.results.orEmpty()
                .flatMap { country -> country.releaseDates.orEmpty().map { country.iso31661?.uppercase(Locale.US) to it.certification } }
        }.map { (country, rating) -> country to rating?.trim() }.filter { !it.second.isNullOrBlank() }
        return ranked.firstNotNullOfOrNull { code -> byCountry.firstOrNull { it.first == code }?.second } ?: byCountry.firstOrNull()?.second
    }

    /** TMDB's vote average of a title, one decimal; null when TMDB holds it unrated or not at all. */
    suspend fun getMovieRatings(imdbId: String, tmdbId: Int?, type: String): Double? {
        val id = tmdbId ?: tmdbIdFor(imdbId, type) ?: return null
        val details = withContext(Dispatchers.IO) {
            if (normalizeMediaType(type) == "tv") tmdbApi.getTvDetails(id, "YOUR_TMDB_API_KEY")
            else tmdbApi.getMovieDetails(id, "YOUR_TMDB_API_KEY")
        }.body() ?: return null
        return details.voteAverage?.takeIf { it > 0.0 }?.let { Math.round(it * 10) / 10.0 }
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
