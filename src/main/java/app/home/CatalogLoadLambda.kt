package app.home

import com.teltavan.tv.domain.model.ContentType
import tmdb.TmdbEnrichment
import kotlin.coroutines.cancellation.CancellationException

/** Fetches TMDB enrichment for an item as a movie (kind 0) or as a series; any failure yields null. */
class CatalogLoadLambda(private val kind: Int, private val viewModel: HomeViewModel, private val itemId: String, private val source: String) {
    suspend operator fun invoke(): TmdbEnrichment? = runCatching {
        // Any kind other than 0 is fetched as a series, and a thrown failure other than
        // cancellation becomes null rather than an error.
        if (kind != 0) viewModel.tmdbMetadataService.fetchEnrichment(itemId, ContentType.SERIES, source)
        else viewModel.tmdbMetadataService.fetchEnrichment(itemId, ContentType.MOVIE, source)
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}
