package app.home

import tmdb.TmdbEnrichment
import kotlin.coroutines.cancellation.CancellationException

/**
 * TMDB's details of a title in the home's TMDB settings (DetailsAsyncLoader's second fetch); any
 * failure yields null. [kind] is the merged lambda's kind: its one caller passes 1.
 */
class MediaDetailTask(
    private val repository: HomeViewModel,
    private val itemId: String,
    private val itemType: String,
    private val kind: Int,
) {
    suspend operator fun invoke(): TmdbEnrichment? = runCatching {
        repository.tmdbService.getEnrichment(itemId, itemType, repository.tmdbSettings)
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}
