/*
 * Loads one manga's details and chapters and publishes them as a single state flow. Construction
 * starts loadDetails, which fetches details and chapters concurrently. It then reads progress and
 * liked status from the history repository and selects the batch holding the last read chapter.
 * All of this goes out in one update, or an error message is set on failure. selectBatch only
 * moves the batch index within range.
 */
package app.manga

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backgroundtasks.ChapterInfo
import app.backgroundtasks.HistoryRepository
import java.net.URLDecoder
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MangaDetailsViewModel(
    private val mangaService: ChapterInfo,
    private val historyRepository: HistoryRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing key decodes to an empty id, which loadDetails rejects as blank.
     */
    private val mangaId: String = run {
        val encodedId: String = savedStateHandle.get<String>("seriesId") ?: ""
        URLDecoder.decode(encodedId, "UTF-8")
    }

    private val _state = MutableStateFlow(MangaDetailsUiState(
        isLoading = true, error = null, manga = null, chapters = emptyList(),
        selectedBatchIndex = 0, readingProgress = null, isLiked = false
    ))
    val state: StateFlow<MangaDetailsUiState> = _state.asStateFlow()

    /**
     * Runs after the property initializers above, so mangaId and _state already exist when loading
     * starts.
     */
    init { loadDetails() }

    fun loadDetails() {
        if (mangaId.isBlank()) {
            _state.update { it.copy(isLoading = false, error = "Invalid manga ID") }
            return
        }

        viewModelScope.launch {
            // Clears any earlier error so that calling loadDetails again starts a clean retry.
            _state.update { it.copy(isLoading = true, error = null) }

            try {
                // Details and chapters are fetched concurrently. A failure from either is rethrown
                // by coroutineScope and handled by the catch below (a bare async would also fail
                // the launching coroutine).
                val (details, chapters) = coroutineScope {
                    val detailsDeferred = async { mangaService.fetchMangaDetails(mangaId) }
                    val chaptersDeferred = async { mangaService.fetchChapters(mangaId) }
                    detailsDeferred.await() to chaptersDeferred.await()
                }

                // Get reading progress from history
                val progressList = historyRepository.history.value
                val lastPageItem = progressList.find { page -> page.mangaId == mangaId }
                val isLiked = historyRepository.likedMangaIds.value.contains(mangaId)

                // Determine initial batch based on last read chapter
                var initialBatch = 0
                if (lastPageItem != null) {
                    // If the last read chapter is at index 60, the initial batch is 60 / 25 = 2;
                    // an unknown chapter leaves batch 0.
                    val lastChapterIndex = chapters.indexOfFirst { chapter -> chapter.id == lastPageItem.chapterId }
                    if (lastChapterIndex >= 0) {
                        initialBatch = lastChapterIndex / 25
                    }
                }

                _state.update { currentState ->
                    currentState.copy(
                        isLoading = false, manga = details, chapters = chapters,
                        selectedBatchIndex = initialBatch, readingProgress = lastPageItem, isLiked = isLiked
                    )
                }
            } catch (exception: Exception) {
                _state.update { currentState -> currentState.copy(isLoading = false, error = exception.message ?: "Failed to load manga details") }
            }
        }
    }

    fun selectBatch(index: Int) {
        // With 51 chapters the range is 0..2, so 5 becomes 2 and -1 becomes 0.
        val clampedIndex = index.coerceIn(0, (_state.value.batchCount() - 1).coerceAtLeast(0))
        _state.update { currentState -> currentState.copy(selectedBatchIndex = clampedIndex) }
    }
}
