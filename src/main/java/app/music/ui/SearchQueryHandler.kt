/*
 * For kind 0, stores the new query, turns search mode on for non-blank text, cancels any running
 * search, then either clears the results or launches a new search job. Other kinds return a
 * CleanupDisposable built with kind 4.
 */
package app.music.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SearchQueryHandler(
    private val viewModel: MusicViewModel,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(newQuery: Any?): Any? = when (kind) {
        0 -> {
            val query = newQuery as String
            viewModel.mutableUiState.update { state ->
                state.copy(
                    searchQuery = query,
                    isSearchMode = query.isNotBlank(),
                )
            }
            // Cancelling before the blank check means clearing the text also stops a pending
            // search.
            viewModel.searchJob?.cancel()
            if (query.isBlank()) {
                viewModel.mutableUiState.update {
                    it.copy(isSearching = false, searchResults = emptyList())
                }
            } else {
                viewModel.searchJob = viewModel.viewModelScope.launch(block = app.ui.detail2.CoroutineTask(14, viewModel = viewModel, query = query))
            }
            kotlin.Unit
        }
        else -> app.callbacks.CleanupDisposable(viewModel = viewModel, kind = 4)
    }
}
