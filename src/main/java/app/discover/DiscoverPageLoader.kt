package app.discover

import app.domain.event.ErrorInfo
import app.domain.event.StreamsLoaded
import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.ContentType
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

// Loads one page of the selected discover catalog (reset: the first page, replacing the results).
internal suspend fun DiscoverViewModel.loadDiscoverPage(flag: Boolean) {
    val viewModel = this
    val state = viewModel.uiState
    val current = state.value
    val selected = current.discoverCatalogs.firstOrNull {
        it.key == current.selectedDiscoverCatalogKey
    } ?: return
    // While a search query is active, discover paging does nothing.
    if (current.query.trim().isNotEmpty()) return

    val reset = flag
    if (reset) {
        viewModel.pendingRefresh = false
        state.update {
            it.copy(
                discoverLoading = true,
                discoverResults = emptyList(),
                pendingDiscoverResults = emptyList(),
                discoverHasMore = true,
                discoverPage = 1,
            )
        }
    } else {
        state.update {
            it.copy(discoverLoadingMore = true)
        }
    }
    // This uses the snapshot taken before the reset update, so a load-more always follows the
    // page that was last stored.
    val nextPage = if (reset) 1 else current.discoverPage + 1
    // Pages are 1-based; the first page starts at offset 0.
    val skip = if (nextPage > 1) (nextPage - 1) * selected.pageSize else 0
    // This is read from the pre-reset snapshot, so on a reset it still holds the old result
    // count.
    val currentCount = current.discoverResults.size
    val selectedGenre = current.selectedDiscoverGenre
    val extra = buildMap {
        selectedGenre?.takeIf { it.isNotBlank() }
            ?.let { put("genre", it) }
    }

    viewModel.catalogRepository.catalogFlow(
        selected.baseUrl,
        selected.addonId,
        selected.addonName,
        selected.catalogId,
        selected.catalogName,
        selected.type,
        skip / selected.pageSize,
        selected.pageSize,
        extra,
        selected.extraSupported,
    ).map { result ->
        // The collector reads a loaded page as a row; a catalog without skip has no further pages.
        result.fold(
            { items -> StreamsLoaded(CatalogRow(selected.addonId, selected.addonName, selected.baseUrl, selected.catalogId, selected.catalogName, ContentType.fromString(selected.type), selected.type, items, hasMore = selected.extraSupported && items.isNotEmpty())) },
            { ErrorInfo(it.message ?: "") },
        )
    }.collect(
        CatalogRowCollector(
            viewModel,
            reset,
            currentCount,
            nextPage,
        )
    )
}
