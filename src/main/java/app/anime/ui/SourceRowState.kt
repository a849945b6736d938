package app.anime.ui

import com.teltavan.tv.core.anime.model.AnimeMedia

/** The anime search screen's state: query, filters, results and the poster layout preferences. */
data class SourceRowState(
    val query: String,
    val useArabic: Boolean,
    val includeAdult: Boolean,
    val genre: String?,
    val year: Int?,
    val isLoading: Boolean,
    val results: List<AnimeMedia>,
    val focusedPosterBackdropExpandEnabled: Boolean,
    val posterCardWidthDp: Int,
    val posterCardCornerRadiusDp: Int,
)
