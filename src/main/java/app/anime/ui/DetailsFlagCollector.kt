/*
 * Copies each emitted Boolean into the focusedPosterBackdropExpandEnabled field of
 * AnimeSearchViewModel's search state, leaving every other field unchanged.
 */
package app.anime.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DetailsFlagCollector(
        private val viewModel: AnimeSearchViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._searchState.update { it.copy(focusedPosterBackdropExpandEnabled = value) }
    }
}
