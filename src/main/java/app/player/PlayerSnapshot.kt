/*
 * Immutable snapshot of playback metrics; the file size may be unknown (null).
 */
package app.player

data class PlayerSnapshot(
    val aheadMs: Long,
    val videoBitrate: Int,
    val audioBitrate: Int,
    val durationMs: Long,
    val droppedFrames: Int,
    val fileSizeBytes: Long?,
)
