/*
 * Holds an immutable snapshot of the anime home screen; the collector functions replace it through
 * copy, so each setting change produces a new instance.
 */
package app.anime.ui

import com.teltavan.tv.core.anime.model.AnimeMedia

/**
 * Fields without defaults must be passed in, while card radius falls back to 12 and the AniList
 * lists start empty.
 */
public data class AnimeHomeUiState(
    public val isLoading: Boolean,
    public val isArabicAnime: Boolean,
    public val heroAnime: AnimeMedia?,
    public val focusedAnime: AnimeMedia?,
    public val rows: List<AnimeCatalogRow>,
    public val focusedPosterBackdropExpandEnabled: Boolean,
    public val posterCardWidthDp: Int,
    public val posterCardCornerRadiusDp: Int = 12,
    public val error: String? = null,
    // AnimeHomeViewModel's three AniList rows and its search switch.
    public val popularToday: List<AnimeMedia> = emptyList(),
    public val trending: List<AnimeMedia> = emptyList(),
    public val topRated: List<AnimeMedia> = emptyList(),
    public val animeSearchEnabled: Boolean = false,
)
