/*
 * Holds an episode's optional title and thumbnail plus a runtime in milliseconds.
 */
package app.trakt

data class EpisodeMetadata(
    val title: String?,
    val thumbnail: String?,
    val runtimeMs: Long,
)
