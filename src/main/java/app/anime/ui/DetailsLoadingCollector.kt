/*
 * Keeps AnimeSearchViewModel's search state in step with preference and settings flows, and
 * schedules its searches. Each collect function copies the latest value into _searchState with
 * update. The details-preview flag also launches applyAnimeDetailsPreview in viewModelScope.
 * searchAfterDelay waits before calling search, while searchNow calls it at once.
 */
package app.anime.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class DetailsLoadingCollector(
        private val viewModel: AnimeSearchViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._searchState.update { it.copy(animeDetailsPreviewEnabled = value) }
        // This runs in viewModelScope rather than as a child of the collecting coroutine, so when
        // collectLatest cancels emit for a newer flag, a preview already launched is not
        // cancelled.
        viewModel.viewModelScope.launch { viewModel.applyAnimeDetailsPreview(value) }
    }
}

// Coroutine bodies launched by AnimeSearchViewModel.

internal suspend fun AnimeSearchViewModel.collectAnimeDetailsPreview() {
    animePreferences.animeDetailsPreviewEnabled.collectLatest(DetailsLoadingCollector(this)::emit)
}

internal suspend fun AnimeSearchViewModel.collectSearchBackdropExpand() {
    settings.focusedPosterBackdropExpandEnabled.collectLatest(DetailsFlagCollector(this)::emit)
}

internal suspend fun AnimeSearchViewModel.collectSearchPosterCardWidth() {
    settings.posterCardWidthDp.collectLatest { width ->
        _searchState.update { it.copy(posterCardWidthDp = width) }
    }
}

internal suspend fun AnimeSearchViewModel.collectSearchPosterCardCornerRadius() {
    settings.posterCardCornerRadiusDp.collectLatest { radius ->
        _searchState.update { it.copy(posterCardCornerRadiusDp = radius) }
    }
}

/** Waits 400 ms before searching, so quick successive changes trigger only one search. */
internal suspend fun AnimeSearchViewModel.searchAfterDelay() {
    delay(400L)
    search()
}

/**
 * Runs search immediately, without the 400 ms wait of searchAfterDelay.
 */
internal suspend fun AnimeSearchViewModel.searchNow() {
    search()
}
