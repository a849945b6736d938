/*
 * Per-episode summary data: identifier plus optional title, release, thumbnail, numbering,
 * overview and availability.
 */
package app.home

data class CwVideoSummary(
    val id: String,
    val title: String?,
    val released: String?,
    val thumbnail: String?,
    val season: Int?,
    val episode: Int?,
    val overview: String?,
    val available: Boolean?
)
