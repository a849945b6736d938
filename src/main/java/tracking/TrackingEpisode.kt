/*
 * Episode number with an optional season, title, tvdb id and mapping flag.
 */
package tracking

data class TrackingEpisode(
    val season: Int?,
    val number: Int,
    val title: String? = null,
    val tvdbId: Long? = null,
    val usesTvdbSeasonMapping: Boolean = false,
)
