/*
 * Describes the next episode to hand to an external player; requestedAtMs defaults to the
 * wall-clock time at construction.
 */
package autonext

data class ExternalAutoNextEpisode(
    val contentId: String,
    val contentType: String,
    val contentName: String,
    val poster: String?,
    val backdrop: String?,
    val logo: String?,
    val year: String?,
    val nextVideoId: String,
    val nextSeason: Int?,
    val nextEpisode: Int,
    val requestedAtMs: Long = System.currentTimeMillis()
)
