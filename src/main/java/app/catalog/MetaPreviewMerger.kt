/*
 * Builds a new MetaPreview from the one passed in. Each merged field takes the held Meta's value
 * where Meta has a usable one and keeps the preview's own value otherwise. Kind 0, and any kind
 * outside 0 to 2, merges only background and logo. Kinds 1 and 2 merge the same seven fields:
 * name, description, background, logo, genres, imdbRating and releaseInfo. Fields that are not
 * merged keep the preview's values through copy.
 */
package app.catalog

import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview

class MetaPreviewMerger(
    val meta: Meta,
    val kind: Int,
) : Function1<MetaPreview, MetaPreview>
{
    override operator fun invoke(p1: MetaPreview): MetaPreview
    {
        when (kind)
        {
            0 -> {
                // A blank string counts as missing: ifBlank turns it into null and the elvis falls
                // back to the preview, e.g. background "  " keeps p1.background while "bg.jpg"
                // replaces it; a null background also falls back.
                val background = meta.background?.ifBlank {
                    null
                } ?: p1.background
                val logo = meta.logo?.ifBlank {
                    null
                } ?: p1.logo
                return p1.copy(
                    background = background,
                    logo = logo
                )
            }

            1 -> {
                // Meta.name is read without a safe call, so only a blank name, not a null one,
                // sends the result to p1.name.
                val name = meta.name.ifBlank {
                    null
                } ?: p1.name
                val description = meta.description?.ifBlank {
                    null
                } ?: p1.description
                val background = meta.background?.ifBlank {
                    null
                } ?: p1.background
                val logo = meta.logo?.ifBlank {
                    null
                } ?: p1.logo
                // Genres fall back on an empty list rather than on blankness: an empty list
                // becomes null and p1.genres is kept.
                val genres = meta.genres.ifEmpty {
                    null
                } ?: p1.genres
                // The rating has no blank or empty check, so any non-null value from Meta replaces
                // the preview's.
                val imdbRating = meta.imdbRating ?: p1.imdbRating
                val releaseInfo = meta.releaseInfo?.ifBlank {
                    null
                } ?: p1.releaseInfo
                return p1.copy(
                    name        = name       , background  = background,
                    logo        = logo       , description = description,
                    releaseInfo = releaseInfo, imdbRating  = imdbRating,
                    genres      = genres
                )
            }
            2 -> {
                val name = meta.name.ifBlank {
                    null
                } ?: p1.name
                val description = meta.description?.ifBlank {
                    null
                } ?: p1.description
                val background = meta.background?.ifBlank {
                    null
                } ?: p1.background
                val logo = meta.logo?.ifBlank {
                    null
                } ?: p1.logo
                val genres = meta.genres.ifEmpty {
                    null
                } ?: p1.genres
                val imdbRating = meta.imdbRating ?: p1.imdbRating
                val releaseInfo = meta.releaseInfo?.ifBlank {
                    null
                } ?: p1.releaseInfo
                return p1.copy(
                    name        = name       , background  = background,
                    logo        = logo       , description = description,
                    releaseInfo = releaseInfo, imdbRating  = imdbRating,
                    genres      = genres
                )
            }
            else          -> {
                val background = meta.background?.ifBlank {
                    null
                } ?: p1.background
                val logo = meta.logo?.ifBlank {
                    null
                } ?: p1.logo
                return p1.copy(
                    background = background,
                    logo = logo
                )
            }
        }
    }
}
