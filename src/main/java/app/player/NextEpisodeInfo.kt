/*
 * Holds one next-episode entry: its ID, season and episode numbers, display text and airing
 * status.
 */
package app.player

data class NextEpisodeInfo(val videoId: String, val season: Int, val episode: Int, val title: String, val thumbnail: String?, val overview: String?, val released: String?, val hasAired: Boolean, val unairedMessage: String?, val isOtherType: Boolean = false)
