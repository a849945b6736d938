/*
 * Writes a string input into MangaHomeViewModel state. Variant 0 stores the search query, then
 * either clears the results or launches searchAfterDelay. Any other variant stores the selected
 * genre and launches loadGenre. Each new call cancels the job started before it, so only the
 * newest coroutine keeps running.
 */
package app.manga

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Variant 0 handles a changed search query, any other variant a selected genre.
class SearchFilterHandler(
    val viewModel: MangaHomeViewModel,
    val variant: Int,
) : Function1<Any?, Any?> {
    /**
     * This job belongs to this handler instance, so only genre loads started through it are
     * cancelled here; query searches go through viewModel.job instead.
     */
    private var genreJob: Job? = null

    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                val query = input as String
                val uiState = viewModel.mutableState
                uiState.update { it.copy(searchQuery = query) }
                viewModel.job?.cancel()
                // A trimmed length below 2 clears the results without searching. For example, " a
                // " trims to "a" (length 1), though the untrimmed query was already stored above.
                if (query.trim().length < 2) {
                    uiState.update { it.copy(isSearching = false, searchResults = emptyList()) }
                } else {
                    viewModel.job =
                        viewModel.viewModelScope.launch { viewModel.searchAfterDelay(query) }
                }
            }

            else -> {
                val genre = input as String
                val uiState = viewModel.mutableState
                // Picking the genre that is already selected does nothing, and any load already
                // running is left alone.
                if (uiState.value.selectedGenre != genre) {
                    uiState.update { it.copy(selectedGenre = genre) }
                    // Any earlier genre load is cancelled, so only the latest genre can write items.
                    genreJob?.cancel()
                    // "All" loads nothing and just empties genreItems.
                    if (genre == "All") {
                        uiState.update { it.copy(genreItems = emptyList(), isLoadingGenre = false) }
                    } else {
                        genreJob = viewModel.viewModelScope.launch { viewModel.loadGenre(genre) }
                    }
                }
            }
        }
        return Unit
    }
}
