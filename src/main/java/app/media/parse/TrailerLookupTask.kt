/*
 * Finds a playable trailer for a TMDB id by fetching video results from the CacheHolder service,
 * filtering and ranking them, then trying extraction on each in turn. The media type picks which
 * fetch to use. A null or unrecognised type runs both fetches and joins their lists.
 */
package app.media.parse

import android.util.Log
import com.teltavan.tv.data.remote.api.TmdbVideoResult
import java.util.Locale

internal class TrailerLookupTask(
    private val tmdbId: String?,
    private val mediaTypeInput: String?,
    private val languageInput: String?,
    private val service: CacheHolder,
    private val title: String?,
    private val year: String?
) {
    suspend fun lookup(): TrailerPlaybackSource? {
        // A null or non-numeric id returns null before any fetch happens.
        val id = tmdbId?.toIntOrNull() ?: return null
        val mediaType = when (mediaTypeInput?.lowercase(Locale.ROOT)) {
            "movie", "film" -> "movie"
            "tv", "series", "tvshow", "show" -> "tv"
            else -> null
        }
        val language = languageInput ?: service.resolveLanguage()
        Log.d("TrailerService", "TMDB trailer lookup start: tmdbId=$id type=${mediaType ?: "unknown"} language=$language")

        // Unknown media type: query both endpoints and merge the results
        val candidates = when (mediaType) {
            "movie" -> service.fetchPrimaryResults(id, language)
            "tv" -> service.fetchSecondaryResults(id, language)
            else -> service.fetchPrimaryResults(id, language) + service.fetchSecondaryResults(id, language)
        }

        // For example, "pt-BR" becomes "pt"; a language with no hyphen is kept whole.
        val languagePrefix = language.substringBefore('-').lowercase(Locale.ROOT)
        val ordered = candidates
            .asSequence()
            .filter { it.key.isNullOrBlank().not() }
            .filter { it.site?.equals("YouTube", ignoreCase = true) != false }
            .filter { it.size == null || it.size >= 720 }
            .distinctBy { it.key }
            .sortedWith(compareByDescending<TmdbVideoResult> { it.official == true }
                .thenByDescending { it.type.equals("Trailer", ignoreCase = true) }
                .thenByDescending { it.name?.contains(languagePrefix, ignoreCase = true) == true }
                .thenByDescending { it.publishedAt ?: "" }
            )
            .toList()

        Log.d("TrailerService", "TMDB candidate count: ${ordered.size}")

        for (candidate in ordered) {
            val key = candidate.key?.trim().orEmpty()
            if (key.isBlank()) continue
            Log.d(
                "TrailerService",
                "TMDB selected candidate: type=${candidate.type.orEmpty()} official=${candidate.official == true} key=${service.maskKey(key)}"
            )
            val playback = service.extractPlayback(
                youtubeUrl = "https://www.youtube.com/watch?v=$key",
                title = title,
                year = year
            )
            // The first extraction that succeeds is returned, and lower-ranked candidates are
            // never tried.
            if (playback != null) {
                return playback
            }
            Log.d("TrailerService", "TMDB candidate extraction failed, trying next: key=${service.maskKey(key)}")
        }

        return null
    }
}
