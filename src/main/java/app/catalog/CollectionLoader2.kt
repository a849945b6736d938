/*
 * Fetches one page of a custom collection from either the TMDB or the Trakt repository on the view
 * model. It feeds every event from that fetch to a `RowUpdateCollector` for row index `limit`.
 * That collector dedupes against the row's existing items when `append` is set.
 */
package app.catalog

import com.teltavan.tv.domain.model.CollectionSource
import com.teltavan.tv.domain.model.TmdbCollectionSource
import com.teltavan.tv.domain.model.TraktCollectionSource

// Loads one page of a custom collection source into the row at index [limit].
class CollectionLoader2(
    private val viewModel: HomeViewModel,
    private val source: CollectionSource,
    private val page: Int,
    private val limit: Int,
    private val append: Boolean,
) {
    /**
     * Casts the source to `TmdbCollectionSource`, so a source of another type throws
     * `ClassCastException`; callers must pick the method that matches the source.
     */
    suspend fun loadTmdb() {
        viewModel.tmdbRepository.fetch(source as TmdbCollectionSource, page).collect(
            RowUpdateCollector(viewModel = viewModel, rowIndex = limit, dedupe = append)
        )
    }

    /**
     * Same cast rule as `loadTmdb`, here for `TraktCollectionSource`, with the same row index and
     * dedupe flag.
     */
    suspend fun loadTrakt() {
        viewModel.traktRepository.fetch(source as TraktCollectionSource, page).collect(
            RowUpdateCollector(viewModel = viewModel, rowIndex = limit, dedupe = append)
        )
    }
}
