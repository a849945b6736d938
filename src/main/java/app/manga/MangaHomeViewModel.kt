/*
 * Owns the home screen state in one MutableStateFlow and exposes it read-only as state.
 * Construction starts the shelf load and the history collection as two coroutines in
 * viewModelScope, so both end when the ViewModel is cleared. Extension functions in other files
 * update mutableState, which is why it is public.
 */
package app.manga

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backgroundtasks.ChapterInfo
import app.backgroundtasks.HistoryRepository
import app.manga.model.Manga
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MangaHomeViewModel(
    val mangaService: ChapterInfo,
    val historyRepository: HistoryRepository
) : ViewModel() {
    val mutableState: MutableStateFlow<MangaHomeUiState> = MutableStateFlow(
        MangaHomeUiState(
            isLoading = true,
            error = null,
            shelves = emptyList(),
            continueReading = emptyList(),
            genres = ChapterInfo.GENRES,
            selectedGenre = "All",
            genreItems = emptyList(),
            isLoadingGenre = false,
            spotlightManga = null,
            focusedManga = null,
            isSearchMode = false,
            searchQuery = "",
            isSearching = false,
            searchResults = emptyList()
        )
    )
    val state: StateFlow<MangaHomeUiState> = mutableState.asStateFlow()
    var job: Job? = null

    init {
        viewModelScope.launch { loadMangaHome(this, this@MangaHomeViewModel) }
        // This is a separate launch because collectHistoryUpdates never returns, so it runs
        // alongside the shelf load and would block anything placed after it in the same coroutine.
        viewModelScope.launch { collectHistoryUpdates() }
    }

    fun setFocusedManga(manga: Manga) {
        mutableState.update { it.copy(focusedManga = manga) }
    }
}
