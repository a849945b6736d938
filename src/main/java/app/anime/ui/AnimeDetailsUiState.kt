/*
 * Holds the anime details screen state and derives the visible episode page from the full episode
 * list and selectedBatchIndex.
 */
package app.anime.ui

import com.teltavan.tv.core.anime.model.AnimeMedia

// ─── Anime details UI state ─────────────────────────────────────────────────

data class AnimeDetailsUiState(
    val isLoading: Boolean,
    val isArabicAnime: Boolean = false,
    val anime: AnimeMedia?,
    val episodes: List<AnimeEpisodeInfo>,
    val selectedBatchIndex: Int,
    val error: String? = null,
    val focusedPosterBackdropExpandEnabled: Boolean,
    val posterCardWidthDp: Int,
    val posterCardCornerRadiusDp: Int
) {
    // Episodes are shown in batches of 25.
    val batchCount: Int
        get() {
            if (episodes.isEmpty()) return 1
            // Ceiling division: 25 episodes give 1 batch, and 26 give (26 + 24) / 25 = 2.
            return (episodes.size + 24) / 25
        }

    val currentBatch: List<AnimeEpisodeInfo>
        get() {
            if (episodes.isEmpty()) return emptyList()
            // An out-of-range index is clamped. With 60 episodes (3 batches), index 7 becomes 2,
            // so start = 50 and end is capped at 60.
            val start = selectedBatchIndex.coerceIn(0, (batchCount - 1).coerceAtLeast(0)) * 25
            val end = (start + 25).coerceAtMost(episodes.size)
            return if (start in episodes.indices) episodes.subList(start, end) else emptyList()
        }
}
