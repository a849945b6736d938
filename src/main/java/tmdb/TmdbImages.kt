/*
 * Carries a title's backdrop and poster URLs and runtime minutes, each possibly null.
 */
package tmdb

data class TmdbImages(
    val backdropUrl: String?,
    val posterUrl: String?,
    val runtimeMinutes: Int?
)
