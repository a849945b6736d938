package app.manga

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backgroundtasks.ChapterInfo
import app.backgroundtasks.HistoryRepository
import app.manga.progress.MangaProgress
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The manga reader: opens the chapter named by the manga_reader route at its page, turns pages
 * and chapters, and writes each position to the reading history.
 */
class ReaderViewModel(
    val repository: ChapterInfo,
    private val historyRepository: HistoryRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val mangaId: String = URLDecoder.decode(savedStateHandle.get<String>("seriesId") ?: "", "UTF-8")

    @JvmField val mutableState = MutableStateFlow(ReaderUiState())
    val state: StateFlow<ReaderUiState> = mutableState.asStateFlow()

    init {
        val chapterId = URLDecoder.decode(savedStateHandle.get<String>("chapterId") ?: "", "UTF-8")
        // Route arguments may arrive typed or as the query text.
        val pageIndex = savedStateHandle.get<Any>("pageIndex")?.toString()?.toIntOrNull() ?: 0
        if (chapterId.isNotBlank()) loadChapter(pageIndex, chapterId)
    }

    /** Opens chapterId at page index (clamped to the chapter's pages). */
    fun loadChapter(index: Int, chapterId: String) {
        viewModelScope.launch { loadChapterNow(index, chapterId) }
    }

    fun nextPage() {
        val current = mutableState.value
        if (current.currentPageIndex < current.pages.size - 1) {
            mutableState.update { it.copy(currentPageIndex = current.currentPageIndex + 1) }
            saveToHistory()
        }
    }

    fun prevPage() {
        val current = mutableState.value
        if (current.currentPageIndex > 0) {
            mutableState.update { it.copy(currentPageIndex = current.currentPageIndex - 1) }
            saveToHistory()
        }
    }

    /** Records the open chapter and page; nothing is written until a chapter has pages. */
    fun saveToHistory() {
        val current = mutableState.value
        if (mangaId.isBlank() || current.chapterId.isBlank() || current.pages.isEmpty()) return
        historyRepository.save(
            MangaProgress(
                mangaId = mangaId,
                chapterId = current.chapterId,
                page = current.currentPageIndex,
                mangaTitle = current.manga?.title ?: "",
                coverUrl = current.manga?.coverUrl,
                chapterTitle = current.currentChapter?.title ?: "",
                updatedAt = System.currentTimeMillis(),
            )
        )
    }

    private suspend fun loadChapterNow(index: Int, chapterId: String) {
        // Repository and mangaId are read once so every later call in this load uses the same values.
        val currentRepository = repository
        val currentMangaId = mangaId

        mutableState.update {
            it.copy(
                isLoading = true,
                error = null,
                chapterId = chapterId
            )
        }

        try {
            val pages = withContext(Dispatchers.IO) {
                currentRepository.getChapterPages(chapterId)
            }

            if (pages.isEmpty()) {
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        error = "No pages found for this chapter"
                    )
                }
                return
            }

            // Load the chapter list and manga details if not already loaded
            val allChapters = if (mutableState.value.allChapters.isNotEmpty()) {
                mutableState.value.allChapters
            } else {
                withContext(Dispatchers.IO) {
                    currentRepository.fetchChapters(currentMangaId)
                }
            }

            // Missing manga details do not fail the chapter load
            val mangaDetails = if (mutableState.value.manga != null) {
                mutableState.value.manga
            } else {
                try {
                    withContext(Dispatchers.IO) {
                        currentRepository.fetchMangaDetails(currentMangaId)
                    }
                } catch (e: Exception) {
                    null
                }
            }

            // Find chapter index in list
            val newChapterIndex = allChapters.indexOfFirst { it.id == chapterId }.takeIf { it >= 0 } ?: 0
            val currentChapter = allChapters.getOrNull(newChapterIndex)

            mutableState.update {
                it.copy(
                    isLoading = false,
                    manga = mangaDetails,
                    allChapters = allChapters,
                    pages = pages,
                    currentPageIndex = index.coerceIn(0, pages.size - 1),
                    currentChapter = currentChapter,
                    currentChapterIndex = newChapterIndex
                )
            }

            // Save to reading history
            saveToHistory()
        } catch (e: Exception) {
            android.util.Log.e("MangaReaderViewModel", "Error loading chapter $chapterId: ${e.message}", e)
            mutableState.update {
                it.copy(
                    isLoading = false,
                    error = e.message ?: "Failed to load chapter"
                )
            }
        }
    }
}
