/*
 * Pairs an imported source's title with its cover image URL, both nullable.
 */
package tmdb

data class TmdbSourceImportMetadata(
    val title: String?,
    val coverImageUrl: String?
)
