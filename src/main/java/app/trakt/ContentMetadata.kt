/*
 * Holds a title's name, poster, backdrop, logo, per-episode progress and millisecond runtime.
 */
package app.trakt

data class ContentMetadata(
    val name: String?,
    val poster: String?,
    val backdrop: String?,
    val logo: String?,
    val episodes: Map<String, app.trakt.model.EpisodeProgress>,
    val runtimeMs: Long
)
