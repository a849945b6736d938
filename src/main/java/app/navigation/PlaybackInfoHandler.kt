package app.navigation

import androidx.navigation.NavController
import nav.NavigationHelper
import app.playback.StreamPlaybackInfo

/**
 * Opens the player for a StreamPlaybackInfo, with the player route's three flags carried on.
 * Type 0 opens it on top; any other type replaces the current player route with it.
 */
class PlaybackInfoHandler(@JvmField val sink: NavController, @JvmField val returnToDetailOnBack: Boolean, @JvmField val returnToHomeOnBack: Boolean, @JvmField val startFromBeginning: Boolean, @JvmField val type: Int) : Function1<Any?, Any> {
    override fun invoke(item: Any?): Any {
        item as StreamPlaybackInfo
        // Torrents without a direct URL are addressed by their info hash.
        val entry = item.url ?: if (item.isTorrent) "torrent://" + item.infoHash else null
        // Without a URL and without the torrent flag there is no entry, so nothing is
        // navigated and Unit is still returned.
        if (entry != null) {
            val route = PlayerRoutes.buildRoute(entry, item.title, item.streamName, item.year, item.headers, item.contentId, item.contentType, item.contentName, item.poster, item.backdrop, item.logo, item.videoId, item.season, item.episode, item.episodeTitle, item.bingeGroup, returnToDetailOnBack, returnToHomeOnBack, startFromBeginning, item.filename, item.videoHash, item.videoSize, item.isExternal, item.addonName, item.addonLogo, item.streamDescription, item.infoHash, item.fileIdx, item.sources, item.contentLanguage, item.ytId, 0)
            if (type == 0) {
                NavigationHelper.navigateTo(sink, route, null, 6)
            } else {
                val current = sink.currentDestination?.route
                sink.navigate(route) { if (current != null) popUpTo(current) { inclusive = true } }
            }
        }
        return Unit
    }
}
