package app.navigation

import app.cloud.progress.CloudFile
import app.cloud.progress.CloudFolder

/**
 * The cloud file's player route (NavActionHandler kind 1), under the names that call names it: the player
 * route (PlayerRoutes.buildRoute) of a cloud folder played as season 1, each video file an episode.
 */
object AudioTrackOption {
    fun buildPlayUrl(
        channelPatchUrl: String,
        videoTitle: String,
        filename: String,
        sourceUrl: String,
        streamType: String,
        type: Int,
        currentIndex: Int,
        positionMpvMs: String,
        streamTitle: String,
        streamReportPath: String,
        cookieHeader: String,
        playbackHints: String?,
        authHeader: String,
        nextMediaId: String?,
    ): String = PlayerRoutes.buildRoute(
        channelPatchUrl, videoTitle, filename, null, null, sourceUrl, streamType, positionMpvMs, null, null, null,
        authHeader, type, currentIndex, streamTitle, nextMediaId, false, false, false, streamReportPath, null, null,
        false, playbackHints, null, cookieHeader, null, null, null, null, null, 0,
    )
}

// The cloud items' keys under the names kind 1 reads them by: a file's key in its folder, a folder's over every cloud.
val CloudFile.link: String get() = fileKey()
fun CloudFile.id(): String = fileKey()
fun CloudFolder.id(): String = key()
