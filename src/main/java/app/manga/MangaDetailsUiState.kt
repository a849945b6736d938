/*
 * Holds the details screen state and works out how many 25-chapter batches exist.
 */
package app.manga

import app.manga.progress.MangaProgress
import app.manga.model.Manga
import app.manga.model.MangaChapter
import kotlin.math.ceil

data class MangaDetailsUiState(
    val isLoading: Boolean,
    val error: String?,
    val manga: Manga?,
    val chapters: List<MangaChapter>,
    val selectedBatchIndex: Int,
    val readingProgress: MangaProgress?,
    val isLiked: Boolean
) {
    /**
     * Returns at least 1 even with no chapters; 51 chapters give ceil(2.04) = 3.
     */
    fun batchCount(): Int {
        if (chapters.isEmpty()) return 1
        return ceil(chapters.size.toDouble() / 25).toInt()
    }
}
