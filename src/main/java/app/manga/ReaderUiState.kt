package app.manga

import app.manga.model.Manga
import app.manga.model.MangaChapter

/** One snapshot of the reader: the open chapter's page URLs and where in them the reader is (StreamSwitchAction, Java, reads the chapter fields). */
data class ReaderUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val chapterId: String = "",
    val manga: Manga? = null,
    @JvmField val allChapters: List<MangaChapter> = emptyList(),
    val pages: List<String> = emptyList(),
    val currentPageIndex: Int = 0,
    @JvmField val currentChapter: MangaChapter? = null,
    @JvmField val currentChapterIndex: Int = 0,
)
