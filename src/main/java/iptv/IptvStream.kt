package iptv

/**
 * One entry of a portal section: a live channel, a film or a series. For a series the id is the
 * series id, which get_series_info takes.
 */
data class IptvStream(
    val id: String,
    val name: String,
    val icon: String,
    val categoryId: String,
    val kind: IptvSection,
    val containerExtension: String = "",
    val epgChannelId: String = "",
)
