/*
 * Applies one page of discover results to the UI state, either replacing the list or appending to
 * what is shown and queued. Items are keyed by API type and id to drop duplicates and are
 * optionally filtered for unreleased titles. The remaining list is then split into a displayed
 * batch and a pending queue. Both outcomes clear the loading flags and pendingRefresh, and nothing
 * happens while the location is OFF.
 */
package app.discover

import app.dates.CatalogFilter
import app.domain.event.ErrorInfo
import app.domain.event.Loading
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.DiscoverLocation
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class CatalogRowCollector(
    private val viewModel: DiscoverViewModel,
    private val replace: Boolean,
    private val limit: Int,
    private val page: Int,
) : FlowCollector<StreamEvent> {

    override suspend fun emit(value: StreamEvent) {
        val uiState = viewModel.uiState
        // Events that arrive after discover was switched off are ignored, so they cannot refill a
        // cleared list.
        if (uiState.value.discoverLocation == DiscoverLocation.OFF) return
        when (value) {
            Loading -> Unit

            is StreamsLoaded<*> -> {
                val row = value.value as CatalogRow
                val fetched = row.items
                val existing = if (replace) emptyList()
                else uiState.value.discoverResults + uiState.value.pendingDiscoverResults
                val seen = existing.asSequence().map { "${it.apiType}:${it.id}" }.toSet()
                // This is checked against the items already held, before deduplication; a page
                // whose three items were all seen before gives false.
                val genuinelyNew = fetched.any { "${it.apiType}:${it.id}" !in seen }
                val deduped = (if (replace) fetched else existing + fetched)
                    .distinctBy { "${it.apiType}:${it.id}" }
                val dated = if (viewModel.filterByDate) {
                    val today = LocalDate.now()
                    deduped.filterNot { CatalogFilter.isUnreleased(it, today) }
                } else {
                    deduped
                }
                // With limit 120 the batch is 120, or 170 while a refresh is pending; with limit
                // 30 it is 100 either way, and a replace always shows 100.
                val refreshBatchLimit = when {
                    replace -> 100
                    viewModel.pendingRefresh -> (limit + 50).coerceAtLeast(100)
                    else -> limit.coerceAtLeast(100)
                }
                val displayed = dated.take(refreshBatchLimit)
                val queued = dated.drop(refreshBatchLimit)
                // An appended page that brought nothing new ends paging.
                val pageExhausted = !replace && !genuinelyNew
                uiState.update {
                    it.copy(
                        discoverLoading = false,
                        discoverLoadingMore = false,
                        discoverResults = displayed,
                        pendingDiscoverResults = queued,
                        discoverHasMore = !pageExhausted && row.hasMore,
                        discoverPage = if (pageExhausted) it.discoverPage else page,
                    )
                }
                viewModel.pendingRefresh = false
            }

            is ErrorInfo -> {
                viewModel.pendingRefresh = false
                uiState.update { it.copy(discoverLoading = false, discoverLoadingMore = false, discoverHasMore = false) }
            }
        }
    }
}
