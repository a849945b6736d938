/*
 * Stores a new discover location in the UI state. When the location is OFF, it also stops
 * refreshing and resets the discover fields to their starting values.
 */
package app.discover

import com.teltavan.tv.domain.model.DiscoverLocation
import kotlinx.coroutines.flow.update

internal suspend fun SetLocationContinuation(
    location: DiscoverLocation,
    viewModel: DiscoverViewModel,
) {
    viewModel.uiState.update { it.copy(discoverLocation = location) }
    if (location == DiscoverLocation.OFF) {
        // The job is cancelled before the reset so that an in-flight refresh is stopped first, and
        // clearing pendingRefresh keeps the next page from being treated as a refresh.
        viewModel.refreshJob?.cancel()
        viewModel.refreshJob = null
        viewModel.pendingRefresh = false
        viewModel.uiState.update {
            // Resets to defaults: type "movie", no genre, page 1, hasMore true.
            it.copy(
                discoverInitialized = false,
                discoverLoading = false,
                discoverLoadingMore = false,
                discoverCatalogs = emptyList(),
                selectedDiscoverType = "movie",
                selectedDiscoverGenre = null,
                discoverResults = emptyList(),
                pendingDiscoverResults = emptyList(),
                discoverHasMore = true,
                discoverPage = 1,
            )
        }
    }
}
