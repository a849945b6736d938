/*
 * Holds optional trakt, imdb, tmdb and ixrivo ids, each defaulting to null.
 */
package app.trakt

data class ParsedContentIds(
    val trakt: Int? = null,
    val imdb: String? = null,
    val tmdb: Int? = null,
    val ixrivo: Long? = null,
)
