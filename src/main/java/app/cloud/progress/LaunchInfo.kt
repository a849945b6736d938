package app.cloud.progress

/**
 * A cloud file with the link its service gave for it. [fileIndex] counts the folder's video files
 * from 0; [playbackHints] names the service; [nextMediaId] is the key of the next video file.
 */
data class LaunchInfo(
    val folder: CloudFolder,
    val file: CloudFile,
    val fileIndex: Int,
    val displayName: String?,
    val streamUrl: String,
    val playbackHints: String?,
    val nextMediaId: String?,
)
