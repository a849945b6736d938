/*
 * Holds optional images, titles, air date, overview, rating and language for a next-up entry;
 * every field is nullable.
 */
package app.home

data class NextUpTmdbData(
    val thumbnail: String?,
    val backdrop: String?,
    val poster: String?,
    val logo: String?,
    val name: String?,
    val episodeTitle: String?,
    val airDate: String?,
    val overview: String?,
    val showDescription: String?,
    val rating: Double?,
    val contentLanguage: String?
)
