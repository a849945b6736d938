/*
 * Fetches one title's content rating, credits, details and images from the API held by the
 * BrowseState, using the TV endpoints when mediaType is exactly "tv" and the movie endpoints for
 * any other value. Each method returns the response body, or null when there is none. The rating
 * lookup walks the countries in the order given by CertificationUtils.regionPriority, then falls
 * back to the first usable rating from any country.
 */
package tmdb

import java.util.Locale

private const val TMDB_API_KEY = "YOUR_TMDB_API_KEY"

internal class ContentRatingFetcher(
    private val mediaType: String,
    private val clients: BrowseState,
    private val tmdbId: Int,
    private val region: String
) {
    suspend fun certification(): String? {
        return if (mediaType == "tv") {
            val response = clients.api.getTvContentRatings(tmdbId, TMDB_API_KEY).body()
            val ratings = response?.results ?: emptyList()
            val rank = CertificationUtils.regionPriority(region)
            // Country codes are uppercased so they match the priority list; if two entries share a
            // code, the later one wins.
            val map = ratings.associateBy { it.iso31661?.uppercase(Locale.US) }
            for (code in rank) {
                val rating = map[code]?.rating?.trim()
                if (!rating.isNullOrBlank()) return rating
            }
            // No prioritized country had a non-blank rating, so take the first non-blank one in
            // response order, or null.
            ratings.mapNotNull { it.rating?.trim() }.firstOrNull { it.isNotBlank() }
        } else {
            val response = clients.api.getMovieReleaseDates(tmdbId, TMDB_API_KEY).body()
            val results = response?.results ?: emptyList()
            val rank = CertificationUtils.regionPriority(region)
            val byCountry = results.associateBy { it.iso31661?.uppercase(Locale.US) }
            for (code in rank) {
                // Inside one country, the first release date with a non-blank trimmed
                // certification decides the result.
                val cert = byCountry[code]
                    ?.releaseDates
                    ?.mapNotNull { it.certification?.trim() }
                    ?.firstOrNull { it.isNotBlank() }
                if (!cert.isNullOrBlank()) return cert
            }
            // The fallback scans release dates across all countries in order and treats a null
            // list as empty.
            results.asSequence()
                .flatMap { it.releaseDates.orEmpty().asSequence() }
                .mapNotNull { it.certification?.trim() }
                .firstOrNull { it.isNotBlank() }
        }
    }

    suspend fun credits(): Any? {
        return if (mediaType == "tv") {
            val response = clients.api.getTvAggregateCredits(tmdbId, TMDB_API_KEY, region).body()
            // A null body skips aggregateCredits and yields null.
            response?.let { clients.aggregateCredits(it) }
        } else {
            clients.api.getMovieCredits(tmdbId, TMDB_API_KEY, region).body()
        }
    }

    suspend fun details(): Any? {
        return if (mediaType == "tv") {
            clients.api.getTvDetails(tmdbId, TMDB_API_KEY, region).body()
        } else {
            clients.api.getMovieDetails(tmdbId, TMDB_API_KEY, region).body()
        }
    }

    suspend fun images(): Any? {
        return if (mediaType == "tv") {
            clients.api.getTvImages(tmdbId, TMDB_API_KEY, region).body()
        } else {
            clients.api.getMovieImages(tmdbId, TMDB_API_KEY, region).body()
        }
    }
}
