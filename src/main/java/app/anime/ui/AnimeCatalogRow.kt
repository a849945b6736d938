/*
 * Pairs a row heading with the anime shown under it, in list order.
 */
package app.anime.ui

import com.teltavan.tv.core.anime.model.AnimeMedia

public data class AnimeCatalogRow(
    public val title: String,
    public val items: List<AnimeMedia>,
)
