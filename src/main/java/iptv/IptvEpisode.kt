package iptv

/** One episode of a series, from get_series_info. */
data class IptvEpisode(
    val id: String,
    val season: Int,
    val episode: Int,
    val title: String,
    val containerExtension: String,
)
