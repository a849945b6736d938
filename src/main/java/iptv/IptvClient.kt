package iptv

/**
 * Playback URLs of an Xtream-style portal: /live, /movie and /series, each followed by the
 * account's credentials and the entry's id.
 */
object IptvClient {
    // Live channels are asked for as MPEG-TS; films and episodes keep the extension the portal
    // reported, mp4 when it gave none.
    fun streamUrl(portal: IptvPortal, stream: IptvStream): String {
        val base = portal.url.trimEnd('/')
        return when (stream.kind) {
            IptvSection.LIVE -> "$base/live/${portal.username}/${portal.password}/${stream.id}.ts"
            IptvSection.MOVIE -> "$base/movie/${portal.username}/${portal.password}/${stream.id}.${stream.containerExtension.ifEmpty { "mp4" }}"
            IptvSection.SERIES -> ""
        }
    }

    fun episodeUrl(portal: IptvPortal, episode: IptvEpisode): String =
        "${portal.url.trimEnd('/')}/series/${portal.username}/${portal.password}/${episode.id}.${episode.containerExtension.ifEmpty { "mp4" }}"
}
