package app.anime.ui

import com.teltavan.tv.core.anime.model.AnimeMedia

/**
 * LaunchBlock kind 0 sets focusedAnime. heroAnime and error may be null.
 */
public data class AnimeHomeUiState(
    public val isLoading: Boolean,
    public val isArabicAnime: Boolean,
    public val heroAnime: AnimeMedia?,
    public val focusedAnime: AnimeMedia?,
    public val rows: List<AnimeCatalogRow>,
    public val focusedPosterBackdropExpandEnabled: Boolean,
    public val posterCardWidthDp: Int,
    public val posterCardCornerRadiusDp: Int,
    public val error: String?,
)
