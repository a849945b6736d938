/*
 * Mirrors three poster settings flows into AnimeStreamViewModel's _streamState. Each function
 * collects one flow with collectLatest and, for each value, replaces a single field through
 * update, which reapplies the copy if the state changed concurrently. DetailsBatchCollector is the
 * collector used for the card width, and its emit does the same copy as the other two lambdas.
 */
package app.anime.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class DetailsBatchCollector(
    private val viewModel: AnimeStreamViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel._streamState.update { it.copy(posterCardWidthDp = value) }
    }
}

// Coroutine bodies launched by AnimeStreamViewModel to mirror the poster settings.

internal suspend fun AnimeStreamViewModel.collectStreamBackdropExpand() {
    settings.focusedPosterBackdropExpandEnabled.collectLatest { enabled ->
        _streamState.update { it.copy(focusedPosterBackdropExpandEnabled = enabled) }
    }
}

internal suspend fun AnimeStreamViewModel.collectStreamPosterCardWidth() {
    settings.posterCardWidthDp.collectLatest(DetailsBatchCollector(this)::emit)
}

internal suspend fun AnimeStreamViewModel.collectStreamPosterCardCornerRadius() {
    settings.posterCardCornerRadiusDp.collectLatest { radius ->
        _streamState.update { it.copy(posterCardCornerRadiusDp = radius) }
    }
}
