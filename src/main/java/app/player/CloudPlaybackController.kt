package app.player

import app.cloud.progress.CloudFile
import app.cloud.progress.CloudFolder
import app.cloud.progress.CloudLibraryFileProgress
import app.cloud.progress.RealBellebexProvider

/**
 * The cloud folder a cloud file plays from (a cloud library's play sets it on the player): its video files in name order
 * are its episodes, each by an id of the folder and the file.
 */
class CloudPlaybackController(val folder: CloudFolder) {
    fun currentFolder(): CloudFolder = folder

    fun videoIdOf(file: CloudFile): String = "${folder.key()}:${file.fileKey()}"

    fun findEntry(videoId: String?): CloudFile? = folder.files.firstOrNull { videoIdOf(it) == videoId }

    fun episodeNumberOf(file: CloudFile): Int? = folder.files.filter { it.isVideo }.sortedBy { it.name.lowercase() }
        .indexOf(file).takeIf { it >= 0 }?.plus(1)
}

/**
 * Where [file] of [folder] stopped, as the cloud progress store keeps it ("position,duration,completed,updatedAt" under the
 * folder's and file's keys); null where none is kept.
 */
fun RealBellebexProvider.progressFor(folder: CloudFolder, file: CloudFile): CloudLibraryFileProgress? {
    val raw = context.getSharedPreferences("cloud_playback_progress", android.content.Context.MODE_PRIVATE)
        .getString("${folder.key()}/${file.fileKey()}", null) ?: return null
    val parts = raw.split(',')
    if (parts.size != 4) return null
    return CloudLibraryFileProgress(parts[0].toLongOrNull() ?: return null, parts[1].toLongOrNull() ?: return null,
        parts[2].toBoolean(), parts[3].toLongOrNull() ?: return null)
}
