/*
 * Loads per-episode ratings for a detail screen and writes them into the view model's UI state,
 * alongside two small repository helpers. loadMetaRatings clears old ratings and sets the loading
 * flag, collects ratings already carried by the meta's videos, and, for series or TV content only,
 * resolves two ids and asks the episode ratings repository for more. Later writes apply only while
 * the state still holds a meta with the same id, so a finished load for an earlier title leaves a
 * newer screen alone. loadSeasonRatings caches a fetched result and releases its in-flight entry,
 * and fetchSubtitlesFor forwards its arguments.
 */
package app.ui.detail2

import android.util.Log
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.Meta
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import app.trakt.EpisodeRatingsRepository
import app.trakt.RatingsCacheEntry
import app.trakt.SubtitleRepository
import util.withAppLocale

internal suspend fun DetailViewModel.loadMetaRatings(meta: Meta) {
        _uiState.update {
            it.copy(ratings = emptyMap(), ratingsLoading = true, error = null)
        }

        // Only videos with season, episode and rating all set contribute; season 2, episode 5
        // rated 8.1 becomes (2, 5) to 8.1, and for a repeated pair toMap keeps the last one.
        val ratings = meta.videos.mapNotNull { video ->
            val season = video.season ?: return@mapNotNull null
            val episode = video.episode ?: return@mapNotNull null
            val rating = video.rating ?: return@mapNotNull null
            (season to episode) to rating
        }.toMap()

        try {
            val contentType = contentTypeOf(meta)
            // Other content types keep just the embedded ratings, and this update does not compare
            // the current meta id.
            if (contentType !in listOf(ContentType.SERIES, ContentType.TV)) {
                _uiState.update { it.copy(ratings = ratings, ratingsLoading = false, error = null) }
                return
            }

            // Fall back to the view model's own key when the meta id cannot be resolved.
            val tmdbId = (tmdbService.resolveImdbId(meta.id, contentType.toApiString())
                ?: tmdbService.resolveImdbId(metaKey, contentKey))
                ?.toIntOrNull()
            val malId = findTmdbId(meta.id)
                ?: findTmdbId(metaKey)

            // With neither id there is nothing to fetch, and an error message is shown only when
            // the embedded map is empty.
            if (tmdbId == null && malId == null) {
                _uiState.update { state ->
                    val current = state.meta
                    if (current != null && current.id == meta.id) {
                        state.copy(
                            ratings = ratings,
                            ratingsLoading = false,
                            error = if (ratings.isEmpty()) withAppLocale(context).getString(R.string.ratings_unavailable) else null
                        )
                    } else {
                        state
                    }
                }
                return
            }

            val fetchedRatings = episodeRatingsRepo.loadEpisodeRatings(malId = malId, tmdbId = tmdbId)
            _uiState.update { state ->
                val current = state.meta
                if (current != null && current.id == meta.id) {
                    // On a clash for the same season and episode, the fetched value wins because
                    // the right-hand map of + overrides the left.
                    state.copy(ratings = ratings + fetchedRatings, ratingsLoading = false, error = null)
                } else {
                    state
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being logged and shown as
            // a load failure.
            throw e
        } catch (e: Exception) {
            Log.w("MetaDetailsViewModel", "Failed to load episode ratings for " + meta.id + ": " + e.message)
            _uiState.update { state ->
                val current = state.meta
                if (current != null && current.id == meta.id) {
                    state.copy(
                        ratings = ratings,
                        ratingsLoading = false,
                        error = if (ratings.isEmpty()) withAppLocale(context).getString(R.string.ratings_load_error) else null
                    )
                } else {
                    state
                }
            }
        }
    }

internal suspend fun EpisodeRatingsRepository.loadSeasonRatings(
        malId: String?,
        tmdbId: Int?,
        cacheKey: String
    ): Map<Pair<Int, Int>, Double> {
        try {
            val ratings = fetchRatings(malId, tmdbId)
            // Cached entries expire after 30 minutes.
            cache[cacheKey] = RatingsCacheEntry(System.currentTimeMillis() + 1800000L, ratings)
            return ratings
        } finally {
            // The key is removed from inFlight whether fetchRatings returns or throws, and a throw
            // leaves the cache unchanged.
            inFlightMutex.withLock { inFlight.remove(cacheKey) }
        }
    }

/**
 * Passes every argument to fetchSubtitles in the same order and returns its result.
 */
internal suspend fun SubtitleRepository.fetchSubtitlesFor(
        addon: Addon,
        videoId: String,
        finalType: String,
        season: String,
        episode: String,
        urlHash: Long?,
        filename: String
    ) = fetchSubtitles(addon, videoId, finalType, season, episode, urlHash, filename)
