package app.ui.detail2

import app.music.ui.MusicViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The music search that app/music/ui SearchQueryHandler launches (kind 14, the one kind any file names): the
 * service's tracks for [query] become the results; a failure ends the search with the state's error.
 */
class CoroutineTask(private val kind: Int, private val viewModel: MusicViewModel, private val query: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableUiState.update { it.copy(isSearching = true) }
        try {
            val results = viewModel.musicService.search(query)
            viewModel.mutableUiState.update { it.copy(isSearching = false, searchResults = results, error = null) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.mutableUiState.update { it.copy(isSearching = false, error = e.message ?: "Search failed") }
        }
    }
}
