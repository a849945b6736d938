/*
 * Holds one episode's optional title, overview, thumbnail, air date and runtime minutes; any may
 * be null.
 */
package tmdb

data class TmdbEpisodeEnrichment(
    val title: String?,
    val overview: String?,
    val thumbnail: String?,
    val airDate: String?,
    val runtimeMinutes: Int?
)
