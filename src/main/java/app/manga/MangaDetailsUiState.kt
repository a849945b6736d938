package app.manga

import app.backgroundtasks.SettingsItem
import app.models.Manga
import app.models.PageItem
import kotlin.math.ceil

data class MangaDetailsUiState(
    val isLoading: Boolean,
    val error: String?,
    val manga: Manga?,
    val chapters: List<PageItem>,
    val selectedBatchIndex: Int,
    val readingProgress: SettingsItem?,
    val isLiked: Boolean
) {
    /**
     * An empty list still reports one batch, so the picker keeps a page; 51 chapters give
     * ceil(51/25) = 3.
     */
    fun batchCount(): Int {
        if (chapters.isEmpty()) return 1
        return ceil(chapters.size.toDouble() / 25).toInt()
    }
}
