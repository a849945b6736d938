package app.navigation

import nav.NavController
import nav.NavigationHelper
import app.playback.StreamPlaybackInfo
import strings.StringConcat

/**
 * Opens the player for a StreamPlaybackInfo. The branches differ only in the flag passed after
 * showTitle and in how the route is navigated to.
 */
class PlaybackInfoHandler(@JvmField val sink: NavController, @JvmField val isPopup: Boolean, @JvmField val useProxy: Boolean, @JvmField val useDownload: Boolean, @JvmField val type: Int) : Function1<Any?, Any> {
    override fun invoke(item: Any?): Any {
        return when (type) {
            0 -> {
                item as StreamPlaybackInfo
                // Torrents without a direct URL are addressed by their info hash.
                val entry = item.url ?: if (item.isTorrent) StringConcat.concat("torrent://", item.infoHash) else null
                // Without a URL and without the torrent flag there is no entry, so nothing is
                // navigated and Unit is still returned.
                if (entry != null) {
                    val route = PlayerRoute.buildPlayerUrl(entry, item.title, item.posterUrl, item.backdropUrl, item.headers, item.imdbId, item.tmdbId, item.mediaType, item.itemId, item.addonId, item.addonBaseUrl, item.streamName, item.season, item.episode, item.episodeTitle, item.showTitle, false, isPopup, useProxy, item.sourceName, item.quality, item.startPositionMs, useDownload, item.fileName, item.logoUrl, item.description, item.infoHash, item.fileIndex, item.subtitles, item.releaseYear, null, -1073741824)
                    NavigationHelper.navigateTo(sink, route, null, 6)
                }
                Unit
            }
            else -> {
                item as StreamPlaybackInfo
                val entry = item.url ?: if (item.isTorrent) StringConcat.concat("torrent://", item.infoHash) else null
                if (entry != null) {
                    val route = PlayerRoute.buildPlayerUrl(entry, item.title, item.posterUrl, item.backdropUrl, item.headers, item.imdbId, item.tmdbId, item.mediaType, item.itemId, item.addonId, item.addonBaseUrl, item.streamName, item.season, item.episode, item.episodeTitle, item.showTitle, true, isPopup, useProxy, item.sourceName, item.quality, item.startPositionMs, useDownload, item.fileName, item.logoUrl, item.description, item.infoHash, item.fileIndex, item.subtitles, item.releaseYear, null, -1073741824)
                    // Unlike branch 0, this navigates with NavOptionsBlock(18) rather than
                    // NavigationHelper.
                    sink.navigate(route, NavOptionsBlock(18))
                }
                Unit
            }
        }
    }
}
